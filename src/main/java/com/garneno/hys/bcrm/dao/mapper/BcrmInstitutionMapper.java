/*
 * Exposes the institution table through generic MyBatis-Plus CRUD and page queries.
 */
package com.garneno.hys.bcrm.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.garneno.hys.bcrm.dao.model.BcrmInstitution;

public interface BcrmInstitutionMapper extends BaseMapper<BcrmInstitution> {
}
