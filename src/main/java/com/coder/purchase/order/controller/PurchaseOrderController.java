/*
 * Exposes the purchase-order REST endpoints under /purchase_order_service, and each one hands its
 * work straight to PurchaseOrderService and returns that result as JSON. Order ids contain
 * slashes, as in PO/<year>/001, so the single and update endpoints take an id as three path
 * segments and join them back with "/" before calling the service. Save takes a list of orders and
 * answers with the saved ones plus duplicate messages, and delete takes a JSON array of ids in the
 * request body. A NoSuchElementException thrown from any handler here becomes a 404 whose body is
 * the exception message.
 */
package com.coder.purchase.order.controller;

import com.coder.purchase.order.dto.PurchaseOrderDTO;
import com.coder.purchase.order.model.PurchaseOrder;
import com.coder.purchase.order.model.SaveToPurchaseOrderResponse;
import com.coder.purchase.order.service.PurchaseOrderService;

import java.util.List;
import java.util.NoSuchElementException;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/purchase_order_service")
@RequiredArgsConstructor
public class PurchaseOrderController {

	private final PurchaseOrderService purchaseOrderService;

	@PostMapping("/save")
	public SaveToPurchaseOrderResponse saveAllPurchaseOrder(@RequestBody List<PurchaseOrder> purchaseOrders) {
		return purchaseOrderService.saveAllPurchaseOrder(purchaseOrders);
	}

	@GetMapping("/single/{code}/{year}/{number}")
	public PurchaseOrderDTO getSinglePurchaseOrder(@PathVariable String code, @PathVariable String year,
			@PathVariable String number) {
		// Path segments PO, 2025 and 001 become the id "PO/2025/001" that the service looks up.
		return purchaseOrderService.getSinglePurchaseOrder(code + "/" + year + "/" + number);
	}

	@GetMapping("/all")
	public List<PurchaseOrderDTO> fetchAllPurchaseOrder() {
		return purchaseOrderService.fetchAllPurchaseOrder();
	}

	@GetMapping("/all/{createdBy}")
	public List<PurchaseOrderDTO> getAllPurchaseOrderByCreatedBy(@PathVariable String createdBy) {
		return purchaseOrderService.getAllPurchaseOrderByCreatedBy(createdBy);
	}

	@PutMapping("/update/{code}/{year}/{number}")
	public PurchaseOrder update(@PathVariable String code, @PathVariable String year, @PathVariable String number,
			@RequestBody PurchaseOrder purchaseOrder) {
		return purchaseOrderService.update(code + "/" + year + "/" + number, purchaseOrder);
	}

	@DeleteMapping("/delete")
	public boolean multipalDelete(@RequestBody List<String> purchaseOrderIds) {
		return purchaseOrderService.multipalDelete(purchaseOrderIds);
	}

	/**
	 * The handler method's return value becomes the plain response body, which is why clients see
	 * only the message text with the 404.
	 */
	@ExceptionHandler(NoSuchElementException.class)
	@ResponseStatus(HttpStatus.NOT_FOUND)
	public String notFound(NoSuchElementException e) {
		return e.getMessage();
	}

}
