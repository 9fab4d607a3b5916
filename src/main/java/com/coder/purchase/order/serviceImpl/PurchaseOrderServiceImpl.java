package com.coder.purchase.order.serviceImpl;

import com.coder.purchase.order.client.AssetMakeServiceClient;
import com.coder.purchase.order.client.AssetTypeServiceClient;
import com.coder.purchase.order.dto.PurchaseOrderDTO;
import com.coder.purchase.order.model.PurchaseOrder;
import com.coder.purchase.order.model.SaveToPurchaseOrderResponse;
import com.coder.purchase.order.repository.PurchaseOrderRepository;
import com.coder.purchase.order.service.PurchaseOrderService;

import java.time.Year;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class PurchaseOrderServiceImpl implements PurchaseOrderService {

	@Autowired
	private AssetTypeServiceClient assetTypeServiceClient;

	@Autowired
	private AssetMakeServiceClient assetMakeServiceClient;

	@Autowired
	private final PurchaseOrderRepository purchaseOrderRepository;

	@Override
	public PurchaseOrderDTO getSinglePurchaseOrder(String purchaseOrderId) {
		return purchaseOrderRepository.findById(purchaseOrderId).map(this::convertPurchaseOrderIntoPurchaseOrderDTO)
				.orElseThrow(() -> new NoSuchElementException("Purchase Order record does not exist!"));
	}

	@Override
	public List<PurchaseOrderDTO> fetchAllPurchaseOrder() {
		return purchaseOrderRepository.findAll().stream().map(this::convertPurchaseOrderIntoPurchaseOrderDTO)
				.collect(Collectors.toList());
	}

	@Override
	public List<PurchaseOrderDTO> getAllPurchaseOrderByCreatedBy(String createdBy) {
		return purchaseOrderRepository.findAllByCreatedBy(createdBy).stream()
				.map(this::convertPurchaseOrderIntoPurchaseOrderDTO).collect(Collectors.toList());
	}

	@Override
	public synchronized SaveToPurchaseOrderResponse saveAllPurchaseOrder(List<PurchaseOrder> purchaseOrders) {
		String prefix = "PO";
		int currentYear = Year.now().getValue();
		String idPrefix = prefix + "/" + currentYear + "/";

		List<PurchaseOrder> saveToPurchaseOrder = new ArrayList<>();
		List<String> duplicateMessages = new ArrayList<>();

		// Fetch the last used ID for the current year and prefix
		List<String> existingIds = purchaseOrderRepository.findTopByPrefix(idPrefix, PageRequest.of(0, 1));
		int nextNumber = 1; // default starting number

		if (!existingIds.isEmpty()) {
			String latestId = existingIds.get(0);
			String[] parts = latestId.split("/");
			if (parts.length == 3) {
				try {
					nextNumber = Integer.parseInt(parts[2]) + 1;
				} catch (NumberFormatException e) {
					nextNumber = 1;
				}
			}
		}

		for (PurchaseOrder purchaseOrder : purchaseOrders) {
			Optional<PurchaseOrder> exists = purchaseOrderRepository
					.findFirstByPurchaseOrderNumberAndCreatedBy(purchaseOrder.getPurchaseOrderNumber(), purchaseOrder.getCreatedBy());

			if (exists.isPresent()) {
				duplicateMessages.add("Purchase Order already exists for vendor: " + purchaseOrder.getPurchaseOrderNumber());
			} else {
				String formattedNumber = String.format("%03d", nextNumber++);
				purchaseOrder.setPurchaseOrderId(idPrefix + formattedNumber);
				saveToPurchaseOrder.add(purchaseOrder);
			}
		}

		// Save all new (non-duplicate) purchase orders
		List<PurchaseOrder> saved = purchaseOrderRepository.saveAll(saveToPurchaseOrder);

		// Prepare response
		SaveToPurchaseOrderResponse response = new SaveToPurchaseOrderResponse();
		response.setSavedPurchaseOrders(saved);
		response.setDuplicateMessages(duplicateMessages);
		return response;
	}

	@Override
	public PurchaseOrder update(String purchaseOrderId, PurchaseOrder purchaseOrder) {
		Optional<PurchaseOrder> purchaseOrderOp = purchaseOrderRepository.findById(purchaseOrderId);
		if (purchaseOrderOp.isEmpty()) {
			throw new NoSuchElementException("Purchase Order record does not exist!");
		} else {
			PurchaseOrder db = purchaseOrderOp.get();

			db.setPurchaseOrderNumber(purchaseOrder.getPurchaseOrderNumber());
			db.setPurchaseOrderDate(purchaseOrder.getPurchaseOrderDate());
			db.setExpectedDeliveryDate(purchaseOrder.getExpectedDeliveryDate());

			db.setVendorId(purchaseOrder.getVendorId());
			db.setVendorName(purchaseOrder.getVendorName());
			db.setVendorContact(purchaseOrder.getVendorContact());
			db.setVendorGSTNo(purchaseOrder.getVendorGSTNo());
			db.setShippingAddress(purchaseOrder.getShippingAddress());

			db.setAssetType(purchaseOrder.getAssetType());
			db.setAssetMake(purchaseOrder.getAssetMake());
			db.setAssetModel(purchaseOrder.getAssetModel());
			db.setQuantity(purchaseOrder.getQuantity());
			db.setUnitPrice(purchaseOrder.getUnitPrice());
			db.setDiscount(purchaseOrder.getDiscount());
			db.setGst(purchaseOrder.getGst());

			db.setSubTotal(purchaseOrder.getSubTotal());
			db.setTotalTax(purchaseOrder.getTotalTax());
			db.setTotalDiscount(purchaseOrder.getTotalDiscount());
			db.setGrandTotal(purchaseOrder.getGrandTotal());

			db.setAdvancePaid(purchaseOrder.getAdvancePaid());
			db.setBalanceAmount(purchaseOrder.getBalanceAmount());
			db.setPaymentStatus(purchaseOrder.getPaymentStatus());
			db.setPaymentMode(purchaseOrder.getPaymentMode());
			db.setTransactionReference(purchaseOrder.getTransactionReference());
			db.setPaymentDueDate(purchaseOrder.getPaymentDueDate());

			db.setApprovedBy(purchaseOrder.getApprovedBy());
			db.setApprovedDate(purchaseOrder.getApprovedDate());
			db.setRemarks(purchaseOrder.getRemarks());
			db.setPoStatus(purchaseOrder.getPoStatus());

			db.setCreatedBy(Optional.ofNullable(purchaseOrder.getCreatedBy()).orElse(db.getCreatedBy()));
			db.setCreatedDate(Optional.ofNullable(purchaseOrder.getCreatedDate()).orElse(db.getCreatedDate()));
			db.setUpdatedDate(purchaseOrder.getUpdatedDate());
			db.setStatus(Optional.ofNullable(purchaseOrder.getStatus()).orElse(db.getStatus()));

			return purchaseOrderRepository.saveAndFlush(db);
		}
	}

	@Override
	public boolean multipalDelete(List<String> purchaseOrderIds) {
		purchaseOrderRepository.deleteAllById(purchaseOrderIds);
        return true;
	}

	@Override
	public PurchaseOrderDTO convertPurchaseOrderIntoPurchaseOrderDTO(PurchaseOrder purchaseOrder) {
		PurchaseOrderDTO dto = new PurchaseOrderDTO();

		dto.setPurchaseOrderId(purchaseOrder.getPurchaseOrderId());
		dto.setPurchaseOrderNumber(purchaseOrder.getPurchaseOrderNumber());
		dto.setPurchaseOrderDate(purchaseOrder.getPurchaseOrderDate());
		dto.setExpectedDeliveryDate(purchaseOrder.getExpectedDeliveryDate());

		dto.setVendorId(purchaseOrder.getVendorId());
		dto.setVendorName(purchaseOrder.getVendorName());
		dto.setVendorContact(purchaseOrder.getVendorContact());
		dto.setVendorGSTNo(purchaseOrder.getVendorGSTNo());
		dto.setShippingAddress(purchaseOrder.getShippingAddress());

		dto.setAssetType(purchaseOrder.getAssetType());
		dto.setAssetMake(purchaseOrder.getAssetMake());
		dto.setAssetModel(purchaseOrder.getAssetModel());
		dto.setQuantity(purchaseOrder.getQuantity());
		dto.setUnitPrice(purchaseOrder.getUnitPrice());
		dto.setDiscount(purchaseOrder.getDiscount());
		dto.setGst(purchaseOrder.getGst());

		dto.setSubTotal(purchaseOrder.getSubTotal());
		dto.setTotalTax(purchaseOrder.getTotalTax());
		dto.setTotalDiscount(purchaseOrder.getTotalDiscount());
		dto.setGrandTotal(purchaseOrder.getGrandTotal());

		dto.setAdvancePaid(purchaseOrder.getAdvancePaid());
		dto.setBalanceAmount(purchaseOrder.getBalanceAmount());
		dto.setPaymentStatus(purchaseOrder.getPaymentStatus());
		dto.setPaymentMode(purchaseOrder.getPaymentMode());
		dto.setTransactionReference(purchaseOrder.getTransactionReference());
		dto.setPaymentDueDate(purchaseOrder.getPaymentDueDate());

		dto.setApprovedBy(purchaseOrder.getApprovedBy());
		dto.setApprovedDate(purchaseOrder.getApprovedDate());
		dto.setRemarks(purchaseOrder.getRemarks());
		dto.setPoStatus(purchaseOrder.getPoStatus());

		dto.setCreatedBy(purchaseOrder.getCreatedBy());
		dto.setCreatedDate(purchaseOrder.getCreatedDate());
		dto.setUpdatedDate(purchaseOrder.getUpdatedDate());
		dto.setStatus(purchaseOrder.getStatus());

		return dto;
	}

}
