/*
 * Pins the toString format of PromotersResponse: unset fields print as null, and the nested Ads
 * prints its own ClassPojo list in a fixed field order.
 */
package com.bravator.videoselfiewithmusic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PromotersResponseTest {
	@Test
	public void printsEveryFieldAndNullForUnset() {
		PromotersResponse reply = new PromotersResponse();
		assertEquals("ClassPojo [message = null, error = null, ads = null]", reply.toString());
		// Ads is an inner class, so it is created through an outer instance.
		PromotersResponse.Ads ads = reply.new Ads();
		ads.setId("7");
		ads.setStatus("1");
		ads.setAdmob_banner_ad_id("banner");
		reply.setMessage("ok");
		reply.setError("none");
		reply.setAds(ads);
		assertEquals("ClassPojo [message = ok, error = none, ads = ClassPojo [startapp_ad_id = null, id = 7, "
				+ "admob_native_ad_id = null, myapps_id = null, status = 1, admob_full_ad_id = null, "
				+ "admob_banner_ad_id = banner, admob_video_ad_id = null]]", reply.toString());
	}
}
