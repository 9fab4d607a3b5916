/*
 * Drives the purchase-order REST endpoints through MockMvc against the full application context
 * and its real repository. The tests cover id numbering within the current year, duplicate
 * reporting when a purchaseOrderNumber is sent again, numbering past three digits, concurrent
 * saves, the read, update and delete round trip, and 404 answers for unknown ids.
 */
package com.coder.purchase.order.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.coder.purchase.order.model.PurchaseOrder;
import com.coder.purchase.order.repository.PurchaseOrderRepository;

import java.time.Year;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class PurchaseOrderControllerTests {

	/**
	 * Expected ids are this prefix plus a sequence number, such as PO/<current year>/001.
	 */
	private static final String PO = "PO/" + Year.now().getValue() + "/";

	@Autowired
	private MockMvc mvc;

	@Autowired
	private PurchaseOrderRepository purchaseOrderRepository;

	@BeforeEach
	void clear() {
		// Emptying the repository before each test keeps numbering and counts from depending on
		// earlier tests.
		purchaseOrderRepository.deleteAll();
	}

	private ResultActions send(MockHttpServletRequestBuilder request, String json) throws Exception {
		// Every body goes out as application/json so that @RequestBody binding accepts it.
		return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(json));
	}

	/**
	 * The extra argument is raw JSON placed after createdBy, so it must start with a comma when it
	 * is not empty; every caller here passes "".
	 */
	private static String order(String number, String createdBy, String extra) {
		return "{\"purchaseOrderNumber\":\"" + number + "\",\"createdBy\":\"" + createdBy + "\"" + extra + "}";
	}

	@Test
	void saveNumbersIdsAndReportsDuplicates() throws Exception {
		// Orders in the first batch are numbered 001 and 002 in input order.
		send(post("/purchase_order_service/save"), "[" + order("N1", "ann", "") + "," + order("N2", "bob", "") + "]")
				.andExpect(jsonPath("$.savedPurchaseOrders[*].purchaseOrderId").value(contains(PO + "001", PO + "002")))
				.andExpect(jsonPath("$.duplicateMessages", hasSize(0)));

		// N1 is already stored, so it is reported and not saved. N3 gets 003, which shows that the
		// rejected entry uses up no number.
		send(post("/purchase_order_service/save"), "[" + order("N1", "ann", "") + "," + order("N3", "ann", "") + "]")
				.andExpect(jsonPath("$.savedPurchaseOrders[*].purchaseOrderId").value(contains(PO + "003")))
				.andExpect(jsonPath("$.duplicateMessages").value(contains("Purchase Order already exists for vendor: N1")));
	}

	@Test
	void saveNumbersPast999WithoutOverwriting() throws Exception {
		// This seeds 999 and 1000 directly. A string ordering would rank "999" above "1000" and
		// hand out 1000 again over the seeded record, so the test expects 1001 and checks that
		// N1000 is still there.
		PurchaseOrder last = new PurchaseOrder();
		last.setPurchaseOrderId(PO + "1000");
		last.setPurchaseOrderNumber("N1000");
		PurchaseOrder before = new PurchaseOrder();
		before.setPurchaseOrderId(PO + "999");
		purchaseOrderRepository.saveAll(List.of(before, last));

		send(post("/purchase_order_service/save"), "[" + order("N2", "ann", "") + "]")
				.andExpect(jsonPath("$.savedPurchaseOrders[*].purchaseOrderId").value(contains(PO + "1001")));
		mvc.perform(get("/purchase_order_service/single/" + PO + "1000"))
				.andExpect(jsonPath("$.purchaseOrderNumber").value("N1000"));
	}

	@Test
	void concurrentSavesKeepEveryOrder() throws Exception {
		// Eight threads each save one order with a distinct number. Each request must answer 200
		// and all eight must be stored, so no two concurrent saves may land on the same record.
		ExecutorService pool = Executors.newFixedThreadPool(8);
		List<Callable<Integer>> saves = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			String json = "[" + order("N" + i, "ann", "") + "]";
			saves.add(() -> send(post("/purchase_order_service/save"), json).andReturn().getResponse().getStatus());
		}
		for (Future<Integer> status : pool.invokeAll(saves)) {
			assertEquals(200, status.get());
		}
		// invokeAll has already waited for every task, so shutting the pool down here loses
		// nothing.
		pool.shutdown();
		assertEquals(8, purchaseOrderRepository.count());
	}

	@Test
	void getListUpdateAndDelete() throws Exception {
		send(post("/purchase_order_service/save"), "[" + order("N1", "ann", "") + "," + order("N2", "bob", "") + "]");

		// The request sent no status, so this checks that saving sets it to Active.
		mvc.perform(get("/purchase_order_service/single/" + PO + "002")).andExpect(status().isOk())
				.andExpect(jsonPath("$.purchaseOrderNumber").value("N2")).andExpect(jsonPath("$.status").value("Active"));
		mvc.perform(get("/purchase_order_service/all")).andExpect(jsonPath("$", hasSize(2)));
		mvc.perform(get("/purchase_order_service/all/bob"))
				.andExpect(jsonPath("$[*].purchaseOrderId").value(contains(PO + "002")));

		// The update body leaves out createdBy, status and createdDate. The reads that follow
		// expect all three to keep their stored values and not be cleared.
		send(put("/purchase_order_service/update/" + PO + "001"), "{\"purchaseOrderNumber\":\"N1\",\"vendorName\":\"Acme\"}")
				.andExpect(status().isOk());
		mvc.perform(get("/purchase_order_service/single/" + PO + "001"))
				.andExpect(jsonPath("$.vendorName").value("Acme")).andExpect(jsonPath("$.createdBy").value("ann"))
				.andExpect(jsonPath("$.status").value("Active")).andExpect(jsonPath("$.createdDate").isNotEmpty());

		send(delete("/purchase_order_service/delete"), "[\"" + PO + "001\"]").andExpect(status().isOk());
		mvc.perform(get("/purchase_order_service/all"))
				.andExpect(jsonPath("$[*].purchaseOrderId").value(contains(PO + "002")));
	}

	@Test
	void unknownIdAnswers404() throws Exception {
		// The repository is empty, so this id cannot exist, and both endpoints answer 404 with the
		// exception message as the body.
		mvc.perform(get("/purchase_order_service/single/PO/1999/001")).andExpect(status().isNotFound())
				.andExpect(content().string("Purchase Order record does not exist!"));
		send(put("/purchase_order_service/update/PO/1999/001"), order("N1", "ann", ""))
				.andExpect(status().isNotFound())
				.andExpect(content().string("Purchase Order record does not exist!"));
	}

}
