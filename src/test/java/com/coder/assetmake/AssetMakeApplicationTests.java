/*
 * Integration tests that start the full Spring context with the Eureka client turned off, call the
 * asset make HTTP endpoints through MockMvc, and check results through the repository. Each test
 * starts from an empty repository, so the tests expect generated ids to begin at 001 under the
 * current year's prefix. Requests are built with the make JSON helper and sent in batches through
 * saveAll. Later calls read records back by id or by creator. One test calls the service directly
 * from several threads at once to check that no save is lost.
 */
package com.coder.assetmake;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.coder.assetmake.model.AssetMake;
import com.coder.assetmake.repository.AssetMakeRepository;
import com.coder.assetmake.service.AssetMakeService;

import java.time.LocalDate;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest(properties = "eureka.client.enabled=false")
@AutoConfigureMockMvc
class AssetMakeApplicationTests {

	private static final String BASE = "/asset_make_service";
	/**
	 * Taken from the current year once, when the class loads; every expected id is this prefix
	 * plus a zero-padded sequence number.
	 */
	private static final String YEAR_PREFIX = "AMK/" + Year.now().getValue() + "/";

	@Autowired
	private MockMvc mockMvc;

	@Autowired
	private AssetMakeRepository assetMakeRepository;

	@Autowired
	private AssetMakeService assetMakeService;

	@BeforeEach
	void clear() {
		// Emptying the repository before each test keeps counts and id numbering independent of
		// which tests ran earlier.
		assetMakeRepository.deleteAll();
	}

	/**
	 * Builds the JSON for one make. The code and support contact are derived from the name, and
	 * createdBy is the field the login-id lookup filters on.
	 */
	private static String make(String name, String createdBy) {
		return "{\"assetMakeCode\":\"C-" + name + "\",\"assetMakeName\":\"" + name
				+ "\",\"countryOfOrigin\":\"Japan\",\"supportContact\":\"help@" + name + ".test\",\"createdBy\":\""
				+ createdBy + "\",\"createdDate\":\"2026-03-01\",\"status\":\"Active\"}";
	}

	/**
	 * Joins the given JSON objects into one array body, so a single request saves the whole batch.
	 */
	private ResultActions saveAll(String... makes) throws Exception {
		return mockMvc.perform(post(BASE + "/saveAll").contentType(MediaType.APPLICATION_JSON)
				.content("[" + String.join(",", makes) + "]"));
	}

	@Test
	void saveAllNumbersByYearAndSkipsDuplicates() throws Exception {
		// The ids follow the order of the request, so Canon gets 001 and Dell gets 002.
		saveAll(make("Canon", "u1"), make("Dell", "u1")).andExpect(status().isOk())
				.andExpect(jsonPath("$.saveAssetMake[*].assetMakeId").value(contains(YEAR_PREFIX + "001", YEAR_PREFIX + "002")))
				.andExpect(jsonPath("$.dublicateMessages", hasSize(0)));

		// Canon matches an existing name, so it is reported as a duplicate and not saved. Epson is
		// the only new record and takes the next number, 003.
		saveAll(make("Canon", "u1"), make("Epson", "u1")).andExpect(status().isOk())
				.andExpect(jsonPath("$.saveAssetMake[*].assetMakeId").value(contains(YEAR_PREFIX + "003")))
				.andExpect(jsonPath("$.dublicateMessages").value(contains("Asset Make already exists: Canon")));

		// past 999 the highest id has four digits
		assetMakeRepository.save(new AssetMake(YEAR_PREFIX + "999", null, "Old", null, null, "u9", null, null, null));
		// As strings, "999" sorts after "1000". Expecting 1001 rather than 1000 requires the
		// highest existing id to be compared numerically.
		assetMakeRepository.save(new AssetMake(YEAR_PREFIX + "1000", null, "Older", null, null, "u9", null, null, null));
		saveAll(make("Fuji", "u1")).andExpect(jsonPath("$.saveAssetMake[0].assetMakeId").value(YEAR_PREFIX + "1001"));
		// Six records: Canon, Dell, Epson, the two saved directly, and Fuji.
		assertEquals(6, assetMakeRepository.count());
	}

	@Test
	void concurrentSavesKeepEveryRecord() throws Exception {
		List<Thread> threads = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			// The id is null so that the service assigns one. Each name is distinct, so no save is
			// skipped as a duplicate.
			AssetMake assetMake = new AssetMake(null, null, "Make" + i, null, null, "u1", null, null, null);
			threads.add(new Thread(() -> assetMakeService.saveAllAssetMake(List.of(assetMake))));
		}
		// Every thread starts before any join, so the eight saves overlap. A final count of 8
		// shows that each one kept its own record.
		threads.forEach(Thread::start);
		for (Thread thread : threads) {
			thread.join();
		}
		assertEquals(8, assetMakeRepository.count());
	}

	@Test
	void fetchAll() throws Exception {
		saveAll(make("Canon", "u1"), make("Dell", "u2"));

		// The names are expected in the order they were saved.
		mockMvc.perform(get(BASE + "/fetch-all-asset-make")).andExpect(status().isOk())
				.andExpect(jsonPath("$[*].assetMakeName").value(contains("Canon", "Dell")));
	}

	@Test
	void byLoginId() throws Exception {
		saveAll(make("Canon", "u1"), make("Dell", "u2"), make("Epson", "u1"));

		// The path segment is matched against createdBy, so Dell, created by u2, is left out.
		mockMvc.perform(get(BASE + "/getAllAssetMakeByLoginId/u1")).andExpect(status().isOk())
				.andExpect(jsonPath("$[*].assetMakeName").value(contains("Canon", "Epson")));
	}

	@Test
	void singleFoundAndMissing() throws Exception {
		saveAll(make("Canon", "u1"));

		mockMvc.perform(get(BASE + "/single/" + YEAR_PREFIX + "001")).andExpect(status().isOk())
				.andExpect(jsonPath("$.assetMakeName").value("Canon"))
				.andExpect(jsonPath("$.countryOfOrigin").value("Japan"));
		// Only 001 was ever assigned, so 999 is missing and the endpoint answers 404 with a
		// plain-text message.
		mockMvc.perform(get(BASE + "/single/" + YEAR_PREFIX + "999")).andExpect(status().isNotFound())
				.andExpect(content().string("Asset Make record does not exist!"));
	}

	@Test
	void updateChangesRecordAndMissingIs404() throws Exception {
		saveAll(make("Canon", "u1"));

		// The record keeps the id from the path and takes every other field from the body,
		// including createdBy. The update also stamps updatedDate with today's date.
		mockMvc.perform(put(BASE + "/update/" + YEAR_PREFIX + "001").contentType(MediaType.APPLICATION_JSON)
				.content(make("Nikon", "u2"))).andExpect(status().isOk())
				.andExpect(jsonPath("$.assetMakeId").value(YEAR_PREFIX + "001"))
				.andExpect(jsonPath("$.assetMakeName").value("Nikon"))
				.andExpect(jsonPath("$.createdBy").value("u2"))
				.andExpect(jsonPath("$.updatedDate").value(LocalDate.now().toString()));
		mockMvc.perform(get(BASE + "/single/" + YEAR_PREFIX + "001"))
				.andExpect(jsonPath("$.assetMakeName").value("Nikon"));

		mockMvc.perform(put(BASE + "/update/" + YEAR_PREFIX + "999").contentType(MediaType.APPLICATION_JSON)
				.content(make("Nikon", "u2"))).andExpect(status().isNotFound());
	}

	@Test
	void deleteMultipleIds() throws Exception {
		saveAll(make("Canon", "u1"), make("Dell", "u1"), make("Epson", "u1"));

		// The body is a JSON array of ids. After deleting 001 and 003, only 002 should remain.
		mockMvc.perform(post(BASE + "/delete-multipal-assetmake").contentType(MediaType.APPLICATION_JSON)
				.content("[\"" + YEAR_PREFIX + "001\",\"" + YEAR_PREFIX + "003\"]")).andExpect(status().isOk())
				.andExpect(content().string("true"));
		mockMvc.perform(get(BASE + "/fetch-all-asset-make"))
				.andExpect(jsonPath("$[*].assetMakeId").value(contains(YEAR_PREFIX + "002")));
	}
}
