/*
 * Spring service for institution property records built on MyBatis-Plus ServiceImpl, whose
 * inherited baseMapper is a BcrmInstitutionPropertyMapper. The batch write adds no logic of its
 * own and forwards the list unchanged to the mapper method of the same name.
 */
package com.garneno.hys.bcrm.service.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.garneno.hys.bcrm.dao.mapper.BcrmInstitutionPropertyMapper;
import com.garneno.hys.bcrm.dao.model.BcrmInstitutionProperty;
import com.garneno.hys.bcrm.service.service.BcrmInstitutionPropertyService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class BcrmInstitutionPropertyServiceImpl extends ServiceImpl<BcrmInstitutionPropertyMapper, BcrmInstitutionProperty> implements BcrmInstitutionPropertyService {

    @Override
    public void inertOrUpdateByDuplicateKey(List<BcrmInstitutionProperty> propertyList) {
        baseMapper.inertOrUpdateByDuplicateKey(propertyList);
    }
}
