/*
 * Holds an asset make record as received from the asset make service; Lombok generates accessors,
 * equality, toString and both constructors.
 */
package com.coder.purchase.order.dto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AssetMakeDTO {
    private String assetMakeId;
    private String assetMakeCode;
    private String assetMakeName;
    private String countryOfOrigin;
    private String supportContact;
    private String createdBy;
    private LocalDate createdDate;
    private LocalDate updatedDate;
    /**
     * Lombok still generates getStatus and setStatus for this capitalised name.
     */
    private String Status;
}
