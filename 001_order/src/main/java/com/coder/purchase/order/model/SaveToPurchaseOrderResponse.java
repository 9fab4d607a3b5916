package com.coder.purchase.order.model;

import java.util.List;

import lombok.Data;

@Data
public class SaveToPurchaseOrderResponse {
	
	private List<PurchaseOrder> savedPurchaseOrders;
    private List<String> duplicateMessages;

}
