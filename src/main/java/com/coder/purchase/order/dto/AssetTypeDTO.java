/*
 * Carries an asset type record from the asset type service, including its warranty settings;
 * Lombok supplies accessors, equality, toString and both constructors.
 */
package com.coder.purchase.order.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AssetTypeDTO {
    private String assetTypeId;
    private String assetTypeCode;
    private String assetTypeName;
    private String assetCategory;
    /**
     * Warranty values are kept as strings, with no parsing or checks here.
     */
    private String warrantyApplicable;
    private String warrantyDuration;
    private String warrantyUnit;
    private String createdBy;
    private LocalDate createdDate;
    private LocalDate updatedDate;
    private String status;
}
