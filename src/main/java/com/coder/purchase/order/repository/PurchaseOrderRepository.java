package com.coder.purchase.order.repository;

import com.coder.purchase.order.model.PurchaseOrder;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface PurchaseOrderRepository extends JpaRepository<PurchaseOrder, String> {

	public Optional<PurchaseOrder> findByPurchaseOrderIdAndCreatedBy(String purchaseOrderId, String createdBy);

	@Query("SELECT p.purchaseOrderId FROM PurchaseOrder p WHERE p.purchaseOrderId LIKE CONCAT(:prefix, '%') ORDER BY LENGTH(p.purchaseOrderId) DESC, p.purchaseOrderId DESC")
	List<String> findTopByPrefix(@Param("prefix") String prefix, Pageable pageable);

	public List<PurchaseOrder> findAllByCreatedBy(String createdBy);

	public Optional<PurchaseOrder> findFirstByPurchaseOrderNumberAndCreatedBy(String purchaseOrderNumber, String createdBy);

	@Query("SELECT p FROM PurchaseOrder p WHERE " + "p.purchaseOrderNumber = :purchaseOrderNumber "
			+ "AND p.createdBy = :createdBy " + "AND p.createdDate = :createdDate")
	Optional<PurchaseOrder> checkDuplicateRecords(@Param("purchaseOrderNumber") String purchaseOrderNumber,
			@Param("createdBy") String createdBy, @Param("createdDate") LocalDateTime createdDate);

}
