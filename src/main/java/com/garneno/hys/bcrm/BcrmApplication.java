/*
 * Starts the Spring context, runs the institution property job once, and then leaves main. Closing
 * the context at the end of the try block also calls shutdown on the thread pool bean registered
 * here. The MyBatis-Plus interceptor bean applies to every mapper scanned from the dao package.
 */
package com.garneno.hys.bcrm;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.garneno.hys.bcrm.service.business.HandInstitutionPropertyJobService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
@MapperScan("com.garneno.hys.bcrm.dao.mapper")
public class BcrmApplication {

    public static void main(String[] args) {
        try (ConfigurableApplicationContext context = SpringApplication.run(BcrmApplication.class, args)) {
            context.getBean(HandInstitutionPropertyJobService.class).handInstitutionProperty();
        }
    }

    @Bean(destroyMethod = "shutdown")
    public ExecutorService asyncExecutorPool() {
        // One thread per available processor, so an 8-core host gets an 8-thread pool.
        return Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Without the pagination interceptor, MyBatis-Plus page queries would not get MariaDB
        // limit clauses and would read whole tables.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }
}
