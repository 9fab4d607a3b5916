/*
 * Holds one purchase order's vendor, asset, pricing, payment, approval and audit values as a plain
 * bean, with no logic of its own; Lombok generates the accessors, equals, hashCode, toString and
 * both constructors.
 */
package com.coder.purchase.order.dto;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor takes its parameters in field declaration order, so reordering or
 * inserting fields changes its signature for every caller.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PurchaseOrderDTO {

    // ==========================
    // PO General Info
    // ==========================
    private String purchaseOrderId;
    private String purchaseOrderNumber;
    /**
     * Both dates are kept as text, so this class applies no parsing or format check to them.
     */
    private String purchaseOrderDate;
    private String expectedDeliveryDate;

    private String vendorId;
    private String vendorName;
    private String vendorContact;
    private String vendorGSTNo;

    private String shippingAddress;

    // ==========================
    // Asset Info
    // ==========================
    private String assetType;
    private String assetMake;
    private String assetModel;

    private Integer quantity;
    private BigDecimal unitPrice;
    private BigDecimal discount;
    private BigDecimal gst;
    /**
     * Totals are stored as set; nothing here derives them from quantity, price, discount or gst.
     */
    private BigDecimal subTotal;
    private BigDecimal totalTax;
    private BigDecimal totalDiscount;
    private BigDecimal grandTotal;

    // ==========================
    // Payment & Approval
    // ==========================
    private BigDecimal advancePaid;
    private BigDecimal balanceAmount;
    private String paymentStatus;
    private String paymentMode;
    private String transactionReference;
    private LocalDate paymentDueDate;

    private String approvedBy;
    private LocalDate approvedDate;
    private String remarks;
    private String poStatus;

    // ==========================
    // Audit Fields
    // ==========================
    private String createdBy;
    private LocalDateTime createdDate;
    private LocalDateTime updatedDate;
    private String status;
}
