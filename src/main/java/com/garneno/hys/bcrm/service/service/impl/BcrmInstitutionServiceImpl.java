/*
 * Spring service bean that takes all its institution operations from ServiceImpl, which uses the
 * institution mapper. It adds nothing beyond the generic service methods.
 */
package com.garneno.hys.bcrm.service.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.garneno.hys.bcrm.dao.mapper.BcrmInstitutionMapper;
import com.garneno.hys.bcrm.dao.model.BcrmInstitution;
import com.garneno.hys.bcrm.service.service.BcrmInstitutionService;

import org.springframework.stereotype.Service;

@Service
public class BcrmInstitutionServiceImpl extends ServiceImpl<BcrmInstitutionMapper, BcrmInstitution> implements BcrmInstitutionService {
}
