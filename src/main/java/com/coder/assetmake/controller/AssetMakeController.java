/*
 * Exposes REST endpoints under /asset_make_service that read, list, bulk-save, update and
 * bulk-delete asset make records. Each endpoint passes the work to AssetMakeService and wraps the
 * result in a ResponseEntity. Reading or updating a single record rebuilds its slash-containing id
 * from three path segments, and most handlers turn service exceptions into 404, 400 or 500
 * responses.
 */
package com.coder.assetmake.controller;

import com.coder.assetmake.model.AssetMake;
import com.coder.assetmake.model.SaveAssetMakeResponse;
import com.coder.assetmake.service.AssetMakeService;

import java.util.List;
import java.util.NoSuchElementException;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/asset_make_service")
@RequiredArgsConstructor
public class AssetMakeController {

	@Autowired
	private final AssetMakeService assetMakeService;

	@GetMapping(value = "/single/{prefix}/{year}/{code}")
	public ResponseEntity<?> getSingleRecord(@PathVariable(name = "prefix") String prefix,
			@PathVariable(name = "year") String year, @PathVariable(name = "code") String code) {
		try {
			// The id contains slashes, so it arrives as three path segments and is joined again
			// here; prefix P, year Y and code C give P/Y/C.
			String assetMakeId = prefix + "/" + year + "/" + code;
			AssetMake assetMake = assetMakeService.getSingleAssetMake(assetMakeId);
			return new ResponseEntity<>(assetMake, HttpStatus.OK);
		} catch (NoSuchElementException e) {
			return new ResponseEntity<>(e.getMessage(), HttpStatus.NOT_FOUND);
		} catch (Exception e) {
			// Any other failure also yields 404, with the exception message as the body.
			return new ResponseEntity<>(e.getMessage(), HttpStatus.NOT_FOUND);
		}

	}

	@GetMapping(value = "/fetch-all-asset-make")
	public ResponseEntity<List<AssetMake>> fetchAllRecords() {
		// Only NoSuchElementException is caught here, and it answers 404 with no body; other
		// exceptions propagate out of the method.
		try {
			List<AssetMake> result = assetMakeService.fetchAllAssetMake();
			return new ResponseEntity<>(result, HttpStatus.OK);
		} catch (NoSuchElementException e) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
	}

	@GetMapping(value = "/getAllAssetMakeByLoginId/{loginId}")
	public ResponseEntity<List<AssetMake>> getAllAssetMakeByLoginId(@PathVariable String loginId) {
		// The login id is passed as the creator value, and with no try block any failure
		// propagates out of the method.
		List<AssetMake> result = assetMakeService.getAllAssetMakeByCreatedBy(loginId);
		return new ResponseEntity<>(result, HttpStatus.OK);
	}

	@PostMapping(value = "/saveAll")
	public ResponseEntity<SaveAssetMakeResponse> saveAllRecords(@RequestBody List<AssetMake> assetMakes) {
		// Returns the service's SaveAssetMakeResponse with 200; a NoSuchElementException gives 404
		// and any other exception gives 500, both with empty bodies.
		try {
			SaveAssetMakeResponse result = assetMakeService.saveAllAssetMake(assetMakes);
			return ResponseEntity.ok(result);
		} catch (NoSuchElementException e) {
			return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).build();
		}
	}

	@PutMapping(value = "/update/{prefix}/{year}/{code}")
	public ResponseEntity<?> updateRecords(@PathVariable(name = "prefix") String prefix,
			@PathVariable(name = "year") String year, @PathVariable(name = "code") String code,
			@RequestBody AssetMake assetMake) {
		try {
			// The id is rebuilt the same way as in the single read, and the record the service
			// returns is sent back with 200.
			String assetMakeId = prefix + "/" + year + "/" + code;
			AssetMake assetMakeDb = assetMakeService.update(assetMakeId, assetMake);
			return new ResponseEntity<>(assetMakeDb, HttpStatus.OK);
		} catch (NoSuchElementException e) {
			// A NoSuchElementException gives 404 with no body, while other failures give 404
			// carrying the exception message.
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		} catch (Exception e) {
			return new ResponseEntity<>(e.getMessage(), HttpStatus.NOT_FOUND);
		}
	}

	@PostMapping(value = "/delete-multipal-assetmake")
	public ResponseEntity<?> deleteMultipalRecords(@RequestBody List<String> assetMakeIds) {
		try {
			// The service's boolean is returned as the body with 200; any exception becomes 400
			// with its message.
			boolean result = assetMakeService.multipalDelete(assetMakeIds);
			return new ResponseEntity<>(result, HttpStatus.OK);
		} catch (Exception e) {
			return new ResponseEntity<>(e.getMessage(), HttpStatus.BAD_REQUEST);
		}
	}
}
