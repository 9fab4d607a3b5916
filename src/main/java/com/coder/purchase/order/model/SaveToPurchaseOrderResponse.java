/*
 * Carries saved purchase orders and duplicate messages; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.coder.purchase.order.model;

import java.util.List;

import lombok.Data;

@Data
public class SaveToPurchaseOrderResponse {
	
	private List<PurchaseOrder> savedPurchaseOrders;
    private List<String> duplicateMessages;

}
