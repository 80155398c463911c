/*
 * Service contract for institution property records that adds a single-call batch write on top of
 * the standard MyBatis-Plus IService operations.
 */
package com.garneno.hys.bcrm.service.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.garneno.hys.bcrm.dao.model.BcrmInstitutionProperty;

import java.util.List;

public interface BcrmInstitutionPropertyService extends IService<BcrmInstitutionProperty> {

    void inertOrUpdateByDuplicateKey(List<BcrmInstitutionProperty> propertyList);
}
