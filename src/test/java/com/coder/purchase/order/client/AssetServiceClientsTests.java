/*
 * Tests the asset-make and asset-type Feign clients over real HTTP. Before any test runs, it
 * launches stubs/AssetServices.java as a separate Java process and waits until ports 8300 and 8306
 * accept connections, and it stops that process after the last test. Each test fetches a known id,
 * checks every DTO field, and then checks that an unknown id surfaces as FeignException.NotFound.
 */
package com.coder.purchase.order.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.coder.purchase.order.dto.AssetMakeDTO;
import com.coder.purchase.order.dto.AssetTypeDTO;

import feign.FeignException;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * Runs both Feign clients against the stand-in stubs/AssetServices.java, started from the project root.
 */
@SpringBootTest
class AssetServiceClientsTests {

	private static Process assetServices;

	@Autowired
	private AssetMakeServiceClient assetMakeServiceClient;

	@Autowired
	private AssetTypeServiceClient assetTypeServiceClient;

	@BeforeAll
	static void startAssetServices() throws Exception {
		// The same Java installation that runs the tests also runs the source file directly.
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		// The relative path only resolves when the working directory is the project root, and
		// inheritIO sends the child's output into the test log.
		assetServices = new ProcessBuilder(java, "stubs/AssetServices.java").inheritIO().start();
		for (int port : new int[] { 8300, 8306 }) {
			// Each port is polled every 200 ms for up to 151 attempts, about 30 s in all. The last
			// connection error is rethrown once attempts run out, or at once if the child process
			// has already died.
			for (int tries = 0;; tries++) {
				try (Socket socket = new Socket("127.0.0.1", port)) {
					break;
				} catch (IOException e) {
					if (tries == 150 || !assetServices.isAlive()) {
						throw e;
					}
					Thread.sleep(200);
				}
			}
		}
	}

	@AfterAll
	static void stopAssetServices() {
		assetServices.destroy();
	}

	@Test
	void assetMakeClientGetsTheRecordOr404() {
		AssetMakeDTO make = assetMakeServiceClient.getSingleAssetMake("AM", "2025", "001");
		assertEquals("AM/2025/001", make.getAssetMakeId());
		assertEquals("Dell", make.getAssetMakeName());
		assertEquals(LocalDate.of(2025, 1, 15), make.getCreatedDate());
		assertEquals("Active", make.getStatus());
		// Number 999 is not held by the service, so it answers 404 and Feign maps that to
		// NotFound.
		assertThrows(FeignException.NotFound.class, () -> assetMakeServiceClient.getSingleAssetMake("AM", "2025", "999"));
	}

	@Test
	void assetTypeClientGetsTheRecordOr404() {
		AssetTypeDTO type = assetTypeServiceClient.getAssetTypeById("AT", "2026", "001");
		assertEquals("AT/2026/001", type.getAssetTypeId());
		assertEquals("Printer", type.getAssetTypeName());
		assertEquals(LocalDate.of(2026, 3, 18), type.getCreatedDate());
		assertEquals("Inactive", type.getStatus());
		assertThrows(FeignException.NotFound.class, () -> assetTypeServiceClient.getAssetTypeById("AT", "2026", "999"));
	}

}
