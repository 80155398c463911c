/*
 * Copies rows of the KPI standard table into institution property records in a paged batch job.
 * handInstitutionProperty reads the KPI table 200 rows at a time in id order and finds the
 * non-deleted institutions whose districustId matches each row's terminal id. It then builds one
 * property per matched row on asyncExecutorPool, in groups of 20, and writes each page's
 * properties in one batch through the property service. Rows whose terminal id is blank or has no
 * institution are skipped, and the loop stops at the first page that comes back empty.
 */
package com.garneno.hys.bcrm.service.business.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.text.CharSequenceUtil;
import cn.hutool.core.thread.ThreadUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.garneno.hys.bcrm.dao.model.BcrmAdsHysOrgKpiStandardDd;
import com.garneno.hys.bcrm.dao.model.BcrmInstitution;
import com.garneno.hys.bcrm.dao.model.BcrmInstitutionProperty;
import com.garneno.hys.bcrm.service.business.HandInstitutionPropertyJobService;
import com.garneno.hys.bcrm.service.service.BcrmAdsHysOrgKpiStandardDdService;
import com.garneno.hys.bcrm.service.service.BcrmInstitutionPropertyService;
import com.garneno.hys.bcrm.service.service.BcrmInstitutionService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class HandInstitutionPropertyJobServiceImpl implements HandInstitutionPropertyJobService {
    private static final Logger log = LoggerFactory.getLogger(HandInstitutionPropertyJobServiceImpl.class);

    @Resource
    private BcrmInstitutionPropertyService bcrmInstitutionPropertyService;
    @Resource
    private BcrmAdsHysOrgKpiStandardDdService bcrmAdsHysOrgKpiStandardDdService;
    @Resource
    private BcrmInstitutionService bcrmInstitutionService;
    /**
     * Pool that runs the per-group build tasks; each page waits for all of its tasks before
     * writing, so tasks from two pages never run at the same time.
     */
    @Resource
    private ExecutorService asyncExecutorPool;

    @Override
    public void handInstitutionProperty() {
        // 分页查询AdsHysOrgKpiStandardDd
        Page<BcrmAdsHysOrgKpiStandardDd> page = new Page<>(1, 200);
        LambdaQueryWrapper<BcrmAdsHysOrgKpiStandardDd> queryWrapper = new LambdaQueryWrapper<>();
        // A fixed id order gives each page number a deterministic slice of the table, which offset
        // paging relies on.
        queryWrapper.orderByAsc(BcrmAdsHysOrgKpiStandardDd::getId);

        //分页查出来 客户-主键id  erp上线时间   保证金缴纳金额   执照变更状态    ,store_state 终端状态
        int current = 1;
        // current is both the page number and the loop flag: it goes up by one per pass and is set
        // to 0 only when a page returns no records.
        while (current != 0) {
            page.setCurrent(current);
            // Only the first request runs the count query, which is why the total is logged on
            // page 1 alone.
            if (current != 1) {
                page.setSearchCount(false);
            }
            IPage<BcrmAdsHysOrgKpiStandardDd> bcrmAdsHysOrgKpiStandardDdIPage = bcrmAdsHysOrgKpiStandardDdService.page(page, queryWrapper);
            List<BcrmAdsHysOrgKpiStandardDd> resultList = bcrmAdsHysOrgKpiStandardDdIPage.getRecords();
            List<BcrmInstitutionProperty> bcrmInstitutionPropertyList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(resultList)) {
                if (current == 1) {
                    log.info("同步机构四统一属性任务总数量:{}", bcrmAdsHysOrgKpiStandardDdIPage.getTotal());
                }
                log.info("同步机构四统一属性任务  第:{}页", bcrmAdsHysOrgKpiStandardDdIPage.getCurrent());
                //判断机构表有没有机构,有就取出
                List<String> terminalList = resultList.stream().map(BcrmAdsHysOrgKpiStandardDd::getTerminalId).filter(CharSequenceUtil::isNotBlank).collect(Collectors.toList());
                LambdaQueryWrapper<BcrmInstitution> bcrmInstitutionLambdaQueryWrapper = new LambdaQueryWrapper<>();
                // The condition flag keeps an empty IN list out of the SQL, and the next step
                // skips the query entirely when no terminal ids are left.
                bcrmInstitutionLambdaQueryWrapper.in(CollUtil.isNotEmpty(terminalList), BcrmInstitution::getDistricustId, terminalList);
                bcrmInstitutionLambdaQueryWrapper.eq(BcrmInstitution::getDel, 0L);
                List<BcrmInstitution> bcrmInstitutionList = CollUtil.isEmpty(terminalList) ? new ArrayList<>() : bcrmInstitutionService.list(bcrmInstitutionLambdaQueryWrapper);
                // Advancing the page before continue matters, because without it the same page
                // would be fetched again forever.
                if (CollectionUtils.isEmpty(bcrmInstitutionList)) {
                    log.info("机构表没数据");
                    current++;
                    continue;
                }
                // When two institutions share a districustId, the first one returned wins, so
                // toMap does not throw on the duplicate key.
                Map<String, BcrmInstitution> bcrmInstitutionMap = bcrmInstitutionList.stream().collect(Collectors.toMap(BcrmInstitution::getDistricustId, Function.identity(), (first, second) -> first));
                current++;
                CompletionService<List<BcrmInstitutionProperty>> completionService = ThreadUtil.newCompletionService(asyncExecutorPool);
                // 每20条一组并发构建属性
                List<List<BcrmAdsHysOrgKpiStandardDd>> splitList = CollUtil.split(resultList, 20);
                // For example, 200 rows give 10 groups of 20 and 45 rows give 3 groups of 20, 20
                // and 5. taskCount must equal the number of submits so that collection takes
                // exactly one result per task.
                int taskCount = splitList.size();

                for (List<BcrmAdsHysOrgKpiStandardDd> splitResult : splitList) {
                    // Each task only reads the shared map and fills its own list, so no list is
                    // written by two threads.
                    completionService.submit(() -> {
                        List<BcrmInstitutionProperty> groupPropertyList = new ArrayList<>();
                        for (BcrmAdsHysOrgKpiStandardDd data : splitResult) {
                            // The per-row catch logs and drops just that row, and the rest of the
                            // group still builds.
                            try {
                                BcrmInstitution bcrmInstitution = bcrmInstitutionMap.get(data.getTerminalId());
                                if (bcrmInstitution != null) {
                                    BcrmInstitutionProperty property = new BcrmInstitutionProperty();
                                    // Every property gets a fresh id from IdWorker, whatever rows
                                    // already exist for the institution.
                                    Long id = IdWorker.getId();
                                    log.info("生成的ID为什么为空？:{}", id);
                                    property.setId(id);
                                    property.setInstitutionId(bcrmInstitution.getId());
                                    property.setDel(0L);
                                    property.setErpOnlineTime(data.getErpOnlineTime());
                                    property.setBondPaymentAmount(data.getBondPaymentAmount());
                                    property.setLicenseChangeStatus(data.getLicenseChangeStatus());
                                    property.setStoreState(data.getStoreState());
                                    property.setCreateBy("四统一job");
                                    property.setUpdateBy("四统一job");
                                    groupPropertyList.add(property);
                                } else {
                                    log.info("同步机构四统一属性任务-机构不存在-{}", data.getTerminalId());
                                }
                            } catch (Exception e) {
                                log.info("同步机构四统一属性任务错误:{}", e.getMessage(), e);
                            }
                        }
                        return groupPropertyList;
                    });
                }
                // take blocks until any task finishes and returns results in completion order, so
                // the order of the merged list can differ from run to run.
                for (int i = 0; i < taskCount; i++) {
                    try {
                        bcrmInstitutionPropertyList.addAll(completionService.take().get());
                        log.info("任务 {} 执行完毕", i + 1);
                    } catch (Exception e) {
                        log.error("任务执行失败", e);
                    }
                }
                // The write happens once per page, and only when at least one property was built.
                if (CollUtil.isNotEmpty(bcrmInstitutionPropertyList)) {
                    bcrmInstitutionPropertyService.inertOrUpdateByDuplicateKey(bcrmInstitutionPropertyList);
                }
            } else {
                // An empty page ends the loop.
                current = 0;
            }
        }
        log.info("四统一job完成");
    }
}
