/*
 * Starts the Spring Boot purchase-order service with Feign client scanning enabled, so its
 * declared HTTP client interfaces become injectable beans.
 */
package com.coder.purchase.order;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

@SpringBootApplication
@EnableFeignClients
public class PurchaseOrderApplication {

	public static void main(String[] args) {
		SpringApplication.run(PurchaseOrderApplication.class, args);
	}

}
