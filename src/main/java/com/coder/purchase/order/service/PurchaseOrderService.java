package com.coder.purchase.order.service;

import com.coder.purchase.order.dto.PurchaseOrderDTO;
import com.coder.purchase.order.model.PurchaseOrder;
import com.coder.purchase.order.model.SaveToPurchaseOrderResponse;

import java.util.List;

public interface PurchaseOrderService {

	public PurchaseOrderDTO getSinglePurchaseOrder(String purchaseOrderId);

	public List<PurchaseOrderDTO> fetchAllPurchaseOrder();

	public List<PurchaseOrderDTO> getAllPurchaseOrderByCreatedBy(String createdBy);

	SaveToPurchaseOrderResponse saveAllPurchaseOrder(List<PurchaseOrder> purchaseOrders);

	public PurchaseOrder update(String purchaseOrderId, PurchaseOrder purchaseOrder);

	public boolean multipalDelete(List<String> purchaseOrderIds);

	public PurchaseOrderDTO convertPurchaseOrderIntoPurchaseOrderDTO(PurchaseOrder purchaseOrder);

}
