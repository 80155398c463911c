/*
 * Spring service bean that takes all its KPI standard operations from ServiceImpl, which uses the
 * KPI mapper. It adds no code of its own, so any change in behaviour must come from the mapper or
 * the base class.
 */
package com.garneno.hys.bcrm.service.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.garneno.hys.bcrm.dao.mapper.BcrmAdsHysOrgKpiStandardDdMapper;
import com.garneno.hys.bcrm.dao.model.BcrmAdsHysOrgKpiStandardDd;
import com.garneno.hys.bcrm.service.service.BcrmAdsHysOrgKpiStandardDdService;

import org.springframework.stereotype.Service;

@Service
public class BcrmAdsHysOrgKpiStandardDdServiceImpl extends ServiceImpl<BcrmAdsHysOrgKpiStandardDdMapper, BcrmAdsHysOrgKpiStandardDd> implements BcrmAdsHysOrgKpiStandardDdService {
}
