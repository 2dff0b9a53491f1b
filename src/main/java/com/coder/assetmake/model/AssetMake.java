/*
 * JPA entity stored in table assetmake_info, one row per asset make with its code, name, origin,
 * support contact, creator, status and created and updated dates.
 */
package com.coder.assetmake.model;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "assetmake_info")
public class AssetMake {

	/**
	 * The string primary key has no generation strategy, so it must be set before saving; the
	 * controller builds it as prefix/year/code.
	 */
	@Id
	private String assetMakeId;
	private String assetMakeCode;
	private String assetMakeName;
	private String countryOfOrigin;
	private String supportContact;
	private String createdBy;
	private LocalDate createdDate;
	private LocalDate updatedDate;
	private String Status;
}
