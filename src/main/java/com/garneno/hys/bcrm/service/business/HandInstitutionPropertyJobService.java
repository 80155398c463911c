/*
 * Entry point of the one-shot job that syncs KPI values into institution properties.
 */
package com.garneno.hys.bcrm.service.business;

public interface HandInstitutionPropertyJobService {

    void handInstitutionProperty();
}
