package com.coder.purchase.order.controller;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.coder.purchase.order.repository.PurchaseOrderRepository;
import com.jayway.jsonpath.JsonPath;

import java.time.Year;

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

	private static final String PO = "PO/" + Year.now().getValue() + "/";

	@Autowired
	private MockMvc mvc;

	@Autowired
	private PurchaseOrderRepository purchaseOrderRepository;

	@BeforeEach
	void clear() {
		purchaseOrderRepository.deleteAll();
	}

	private ResultActions send(MockHttpServletRequestBuilder request, String json) throws Exception {
		return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(json));
	}

	private static String order(String number, String createdBy, String extra) {
		return "{\"purchaseOrderNumber\":\"" + number + "\",\"createdBy\":\"" + createdBy + "\"" + extra + "}";
	}

	@Test
	void saveNumbersIdsAndReportsDuplicates() throws Exception {
		send(post("/purchase_order_service/save"), "[" + order("N1", "ann", "") + "," + order("N2", "bob", "") + "]")
				.andExpect(jsonPath("$.savedPurchaseOrders[*].purchaseOrderId").value(contains(PO + "001", PO + "002")))
				.andExpect(jsonPath("$.duplicateMessages", hasSize(0)));

		String stored = mvc.perform(get("/purchase_order_service/single/" + PO + "001")).andReturn().getResponse()
				.getContentAsString();
		String createdDate = JsonPath.read(stored, "$.createdDate");

		String repeat = order("N1", "ann", ",\"createdDate\":\"" + createdDate + "\"");
		send(post("/purchase_order_service/save"), "[" + repeat + "," + order("N3", "ann", "") + "]")
				.andExpect(jsonPath("$.savedPurchaseOrders[*].purchaseOrderId").value(contains(PO + "003")))
				.andExpect(jsonPath("$.duplicateMessages").value(contains("Purchase Order already exists for vendor: N1")));
	}

	@Test
	void getListUpdateAndDelete() throws Exception {
		send(post("/purchase_order_service/save"), "[" + order("N1", "ann", "") + "," + order("N2", "bob", "") + "]");

		mvc.perform(get("/purchase_order_service/single/" + PO + "002")).andExpect(status().isOk())
				.andExpect(jsonPath("$.purchaseOrderNumber").value("N2")).andExpect(jsonPath("$.status").value("Active"));
		mvc.perform(get("/purchase_order_service/all")).andExpect(jsonPath("$", hasSize(2)));
		mvc.perform(get("/purchase_order_service/all/bob"))
				.andExpect(jsonPath("$[*].purchaseOrderId").value(contains(PO + "002")));

		send(put("/purchase_order_service/update/" + PO + "001"), order("N1", "ann", ",\"vendorName\":\"Acme\""))
				.andExpect(status().isOk());
		mvc.perform(get("/purchase_order_service/single/" + PO + "001"))
				.andExpect(jsonPath("$.vendorName").value("Acme"));

		send(delete("/purchase_order_service/delete"), "[\"" + PO + "001\"]").andExpect(status().isOk());
		mvc.perform(get("/purchase_order_service/all"))
				.andExpect(jsonPath("$[*].purchaseOrderId").value(contains(PO + "002")));
	}

	@Test
	void unknownIdAnswers404() throws Exception {
		mvc.perform(get("/purchase_order_service/single/PO/1999/001")).andExpect(status().isNotFound())
				.andExpect(content().string("Purchase Order record does not exist!"));
		send(put("/purchase_order_service/update/PO/1999/001"), order("N1", "ann", ""))
				.andExpect(status().isNotFound())
				.andExpect(content().string("Purchase Order record does not exist!"));
	}

}
