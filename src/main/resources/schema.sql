CREATE TABLE IF NOT EXISTS bcrm_ads_hys_org_kpi_standard_dd (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    terminal_id VARCHAR(64),
    erp_online_time DATETIME,
    bond_payment_amount DECIMAL(18, 2),
    license_change_status VARCHAR(32),
    store_state VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS bcrm_institution (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    districust_id VARCHAR(64),
    del BIGINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS bcrm_institution_property (
    id BIGINT PRIMARY KEY,
    institution_id BIGINT NOT NULL UNIQUE,
    del BIGINT NOT NULL DEFAULT 0,
    erp_online_time DATETIME,
    bond_payment_amount DECIMAL(18, 2),
    license_change_status VARCHAR(32),
    store_state VARCHAR(32),
    create_by VARCHAR(64),
    update_by VARCHAR(64)
);
