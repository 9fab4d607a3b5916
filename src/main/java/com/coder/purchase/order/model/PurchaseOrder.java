/*
 * JPA entity for the purchase_order_info table, holding one purchase order's vendor, item, money,
 * payment, approval and audit data, with Lombok generating accessors, equals/hashCode and both
 * constructors. The String purchaseOrderId has no generator, so callers must assign it before
 * saving. Totals and balances are stored as given, never computed here.
 */
package com.coder.purchase.order.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.PrePersist;
import jakarta.persistence.PreUpdate;
import jakarta.persistence.Table;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Table(name = "purchase_order_info")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PurchaseOrder {

	// ===== Purchase Order Details =====
	@Id
	private String purchaseOrderId;

	private String purchaseOrderNumber;

	private String purchaseOrderDate;

	private String expectedDeliveryDate;

	// ===== Vendor Information =====
	private String vendorId;

	private String vendorName;

	private String vendorContact;

	private String vendorGSTNo;

	private String shippingAddress;

	// ===== Asset / Item Details =====
	private String assetType;

	private String assetMake;

	private String assetModel;

	private Integer quantity;

	/**
	 * Precision 12, scale 2 allows ten integer digits and two decimals, up to 9999999999.99; the
	 * other 12,2 amount columns share this range.
	 */
	@Column(precision = 12, scale = 2)
	private BigDecimal unitPrice;

	/**
	 * Precision 5, scale 2 caps stored values at 999.99, so 18.50 fits but 1000.00 does not; gst
	 * uses the same limits.
	 */
	@Column(precision = 5, scale = 2)
	private BigDecimal discount;

	@Column(precision = 5, scale = 2)
	private BigDecimal gst;

	// ===== Financial Calculations =====
	@Column(precision = 12, scale = 2)
	private BigDecimal subTotal;

	@Column(precision = 12, scale = 2)
	private BigDecimal totalTax;

	@Column(precision = 12, scale = 2)
	private BigDecimal totalDiscount;

	@Column(precision = 12, scale = 2)
	private BigDecimal grandTotal;

	// ===== Payment / Advance Information =====
	@Column(precision = 12, scale = 2)
	private BigDecimal advancePaid;

	@Column(precision = 12, scale = 2)
	private BigDecimal balanceAmount;

	private String paymentStatus;

	private String paymentMode;

	private String transactionReference;

	private LocalDate paymentDueDate;

	// ===== Approval & Workflow =====
	private String approvedBy;

	private LocalDate approvedDate;

	private String remarks;

	private String poStatus;
	// ===== Audit & Status =====
	private String createdBy;

	private LocalDateTime createdDate;

	private LocalDateTime updatedDate;

	private String status;

	@PrePersist
    public void prePersist() {
        this.createdDate = LocalDateTime.now();
        this.updatedDate = LocalDateTime.now();
        // Overwrites any status the caller set, so every newly inserted order starts as "Active".
        this.status = "Active"; 
    }

    /**
     * Refreshes only updatedDate on update, leaving createdDate and status as stored.
     */
    @PreUpdate
    public void preUpdate() {
        this.updatedDate = LocalDateTime.now();
    }
}
