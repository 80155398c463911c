/*
 * Adds generic MyBatis-Plus service operations, batch and page reads included, for institution
 * rows.
 */
package com.garneno.hys.bcrm.service.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.garneno.hys.bcrm.dao.model.BcrmInstitution;

public interface BcrmInstitutionService extends IService<BcrmInstitution> {
}
