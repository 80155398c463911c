/*
 * Per-institution property row holding the four KPI values plus del and audit fields, one field
 * per column written by the batch upsert.
 */
package com.garneno.hys.bcrm.dao.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class BcrmInstitutionProperty {
    private Long id;
    private Long institutionId;
    private Long del;
    private Date erpOnlineTime;
    private BigDecimal bondPaymentAmount;
    private String licenseChangeStatus;
    private String storeState;
    private String createBy;
    private String updateBy;
}
