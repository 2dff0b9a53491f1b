package com.coder.assetmake;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Feign clients are scanned from this class's package and below, since no basePackages are given.
 */
@SpringBootApplication
@EnableDiscoveryClient /*
						 * this annotation enables the service to register in the discovery server.
						 */
@EnableFeignClients
public class AssetMakeApplication {

	public static void main(String[] args) {
		SpringApplication.run(AssetMakeApplication.class, args);
	}

}
