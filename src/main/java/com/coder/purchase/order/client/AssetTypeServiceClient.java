/*
 * Declares a Feign client that fetches one asset type, addressed by code, year and number, from a
 * separate service and returns it as AssetTypeDTO.
 */
package com.coder.purchase.order.client;

import com.coder.purchase.order.dto.AssetTypeDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "asset-type-microservice", url = "http://localhost:8306")
public interface AssetTypeServiceClient {

    /**
     * Explicit variable names keep binding independent of compiled parameter names.
     */
    @GetMapping(value = "/asset_type_service/single/{code}/{year}/{number}")
    public AssetTypeDTO getAssetTypeById(@PathVariable("code") String code, @PathVariable("year") String year, @PathVariable("number") String number);
}
