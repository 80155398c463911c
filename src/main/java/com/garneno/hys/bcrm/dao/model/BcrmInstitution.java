/*
 * Institution row; districust id links it to a KPI terminal id.
 */
package com.garneno.hys.bcrm.dao.model;

import lombok.Data;

@Data
public class BcrmInstitution {
    private Long id;
    private String districustId;
    private Long del;
}
