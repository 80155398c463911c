/*
 * Adds a batch upsert to the generic CRUD for institution property rows, so one statement writes a
 * whole list.
 */
package com.garneno.hys.bcrm.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.garneno.hys.bcrm.dao.model.BcrmInstitutionProperty;

import java.util.List;

import org.apache.ibatis.annotations.Insert;

public interface BcrmInstitutionPropertyMapper extends BaseMapper<BcrmInstitutionProperty> {

    /**
     * The foreach expands the list into one multi-row VALUES clause, so the list must not be
     * empty. A row that collides on a primary or unique key updates only its four KPI columns and
     * update_by. Its id, institution_id, del and create_by stay as they were.
     */
    @Insert({"<script>",
            "INSERT INTO bcrm_institution_property (id, institution_id, del, erp_online_time, bond_payment_amount,",
            "license_change_status, store_state, create_by, update_by) VALUES",
            "<foreach collection='list' item='p' separator=','>",
            "(#{p.id}, #{p.institutionId}, #{p.del}, #{p.erpOnlineTime}, #{p.bondPaymentAmount},",
            "#{p.licenseChangeStatus}, #{p.storeState}, #{p.createBy}, #{p.updateBy})",
            "</foreach>",
            "ON DUPLICATE KEY UPDATE erp_online_time = VALUES(erp_online_time), bond_payment_amount = VALUES(bond_payment_amount),",
            "license_change_status = VALUES(license_change_status), store_state = VALUES(store_state), update_by = VALUES(update_by)",
            "</script>"})
    void inertOrUpdateByDuplicateKey(List<BcrmInstitutionProperty> propertyList);
}
