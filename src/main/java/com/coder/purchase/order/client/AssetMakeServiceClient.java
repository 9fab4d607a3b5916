/*
 * Declares a Feign client that calls another service over HTTP and maps its JSON reply to
 * AssetMakeDTO.
 */
package com.coder.purchase.order.client;

import com.coder.purchase.order.dto.AssetMakeDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "asset-make-microservice",
        url = "http://localhost:8300")
public interface AssetMakeServiceClient {

    /**
     * The path variables carry no explicit names, so binding needs compiled parameter names.
     */
    @GetMapping(value = "/asset_make_service/single/{code}/{year}/{number}")
    public AssetMakeDTO getSingleAssetMake(@PathVariable String code, @PathVariable String year, @PathVariable String number);

}
