/*
 * One KPI row: a terminal id and the four values copied onto institution properties.
 */
package com.garneno.hys.bcrm.dao.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class BcrmAdsHysOrgKpiStandardDd {
    private Long id;
    private String terminalId;
    private Date erpOnlineTime;
    private BigDecimal bondPaymentAmount;
    private String licenseChangeStatus;
    private String storeState;
}
