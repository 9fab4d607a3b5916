/*
 * Starts the full Spring application context; the empty test fails only if startup throws.
 */
package com.coder.purchase.order;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class PurchaseOrderApplicationTests {

    @Test
    void contextLoads() {
    }
}
