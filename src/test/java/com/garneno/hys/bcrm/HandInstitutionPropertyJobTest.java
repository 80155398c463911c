/*
 * Runs the job against a MariaDB database and uses sequence tables to generate rows. Each test
 * empties the three tables and seeds 251 KPI rows. It then inserts institutions, runs the job, and
 * counts property rows whose four values equal their institution's KPI row. The first test runs
 * the job twice to show that a changed KPI value updates the existing property row in place.
 */
package com.garneno.hys.bcrm;

import com.garneno.hys.bcrm.service.business.HandInstitutionPropertyJobService;

import javax.annotation.Resource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest
class HandInstitutionPropertyJobTest {
    /**
     * Counts live job-created property rows whose values equal the KPI row of a live institution.
     * A NULL in any compared column never counts, because equality with NULL is never true.
     */
    private static final String MATCHING = "SELECT COUNT(*) FROM bcrm_institution_property p"
            + " JOIN bcrm_institution i ON i.id = p.institution_id AND i.del = 0"
            + " JOIN bcrm_ads_hys_org_kpi_standard_dd k ON k.terminal_id = i.districust_id"
            + " WHERE p.del = 0 AND p.create_by = '四统一job' AND p.erp_online_time = k.erp_online_time"
            + " AND p.bond_payment_amount = k.bond_payment_amount AND p.license_change_status = k.license_change_status"
            + " AND p.store_state = k.store_state";
    /**
     * The %s placeholder takes the column to read from T5's property row.
     */
    private static final String PROPERTY_OF_T5 = "SELECT %s FROM bcrm_institution_property p"
            + " JOIN bcrm_institution i ON i.id = p.institution_id WHERE i.districust_id = 'T5'";

    @Resource
    private HandInstitutionPropertyJobService handInstitutionPropertyJobService;
    @Resource
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void setUp() {
        jdbcTemplate.execute("DELETE FROM bcrm_ads_hys_org_kpi_standard_dd");
        jdbcTemplate.execute("DELETE FROM bcrm_institution");
        jdbcTemplate.execute("DELETE FROM bcrm_institution_property");
        // 250 KPI rows, two pages; T249 and a blank terminal have no institution
        jdbcTemplate.execute("INSERT INTO bcrm_ads_hys_org_kpi_standard_dd"
                + " (terminal_id, erp_online_time, bond_payment_amount, license_change_status, store_state)"
                + " SELECT CONCAT('T', seq), '2024-01-01' + INTERVAL seq DAY, seq + 0.5, CONCAT('L', seq), CONCAT('S', seq)"
                + " FROM seq_0_to_249 UNION ALL SELECT '', NULL, 1, 'L', 'S'");
    }

    @Test
    void syncsEachLiveInstitutionOnceAndUpdatesItOnTheNextRun() {
        // T248's institution is deleted
        jdbcTemplate.execute("INSERT INTO bcrm_institution (districust_id, del) SELECT CONCAT('T', seq), seq = 248 FROM seq_0_to_248");
        handInstitutionPropertyJobService.handInstitutionProperty();
        assertEquals(248, count("SELECT COUNT(*) FROM bcrm_institution_property"));
        assertEquals(248, count(MATCHING));

        // The row id is captured before the KPI change, so the second run can be checked for an
        // update in place rather than a new insert.
        Long id = jdbcTemplate.queryForObject(String.format(PROPERTY_OF_T5, "p.id"), Long.class);
        jdbcTemplate.execute("UPDATE bcrm_ads_hys_org_kpi_standard_dd SET store_state = 'CHANGED' WHERE terminal_id = 'T5'");
        handInstitutionPropertyJobService.handInstitutionProperty();
        assertEquals(248, count("SELECT COUNT(*) FROM bcrm_institution_property"));
        assertEquals(248, count(MATCHING));
        assertEquals(id, jdbcTemplate.queryForObject(String.format(PROPERTY_OF_T5, "p.id"), Long.class));
        assertEquals("CHANGED", jdbcTemplate.queryForObject(String.format(PROPERTY_OF_T5, "p.store_state"), String.class));
    }

    @Test
    void goesOnPastAPageThatMatchesNoInstitution() {
        // Only T200 to T249 have institutions, so the earlier page matches none, and all 50 must
        // still be reached and synced.
        jdbcTemplate.execute("INSERT INTO bcrm_institution (districust_id, del) SELECT CONCAT('T', seq), 0 FROM seq_200_to_249");
        handInstitutionPropertyJobService.handInstitutionProperty();
        assertEquals(50, count(MATCHING));
    }

    @Test
    void skipsAPageOfBlankTerminalsAndKeepsOneOfTwoInstitutionsWithTheSameDistributor() {
        // the second page holds only the blank terminal; T5 has two live institutions, and one has a blank id
        jdbcTemplate.execute("DELETE FROM bcrm_ads_hys_org_kpi_standard_dd WHERE terminal_id IN (SELECT CONCAT('T', seq) FROM seq_200_to_249)");
        // This gives 202 live institutions, yet only 200 rows are expected: one for T0 to T199,
        // none for the second T5 and none for the blank id.
        jdbcTemplate.execute("INSERT INTO bcrm_institution (districust_id, del) SELECT CONCAT('T', seq), 0 FROM seq_0_to_199"
                + " UNION ALL SELECT 'T5', 0 UNION ALL SELECT '', 0");
        handInstitutionPropertyJobService.handInstitutionProperty();
        assertEquals(200, count("SELECT COUNT(*) FROM bcrm_institution_property"));
        assertEquals(200, count(MATCHING));
    }

    /**
     * COUNT(*) always returns one row, so queryForObject yields a non-null number to unbox.
     */
    private long count(String sql) {
        return jdbcTemplate.queryForObject(sql, Long.class);
    }
}
