/*
 * Plain JUnit tests of the backend's endpoints, each made through the MonitoringApiInterface
 * service from MonitoringNetworkApi and waited on with blockingFirst so the steps run in order.
 * setUp takes the backend from TestSupport before each test. login() requests an SMS code, reads
 * it back with lastCode and logs in, giving the token that the camera and clip calls need. The
 * tests cover code checking, the department tree and search, an employee record and portrait,
 * paged cameras and clips, and the version check.
 */
package com.prilafen.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.prilafen.arch_demo.TestSupport;
import com.prilafen.monitoring.api.MonitoringApiInterface;
import com.prilafen.monitoring.api.bean.AddressBookBean;
import com.prilafen.monitoring.api.bean.AddressLastBookBean;
import com.prilafen.monitoring.api.bean.LoginBean;
import com.prilafen.monitoring.api.bean.PlaybackList;
import com.prilafen.monitoring.api.bean.UserDataBean;
import com.prilafen.monitoring.api.bean.VideoList;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * Each endpoint rule of the backend, asked through the app's own MonitoringNetworkApi.
 */
public class BackendApiTest {
    /**
     * Used by login() and the SMS test; a second number checks that a code is tied to its phone.
     */
    private static final String PHONE = "13800138003";
    private BackendServer backend;
    private MonitoringApiInterface api;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        api = MonitoringNetworkApi.getService(MonitoringApiInterface.class);
    }

    private LoginBean.Data login() {
        // sendVerify is awaited before lastCode reads the issued code.
        api.sendVerify(PHONE).blockingFirst();
        return api.login(PHONE, backend.lastCode(PHONE)).blockingFirst().getData();
    }

    @Test
    public void smsCheckAcceptsOnlyTheCodeIssuedForThatPhone() {
        api.sendVerify(PHONE).blockingFirst();
        String code = backend.lastCode(PHONE);
        assertEquals(6, code.length());
        // Sends a six-digit value sure to differ from the issued one: "111111" if the code is
        // "000000", else "000000". For an issued "482913" the test sends "000000" and expects a
        // nonzero mark.
        LoginBean wrong = api.login(PHONE, code.equals("000000") ? "111111" : "000000").blockingFirst();
        assertNotEquals(0, wrong.getMark());
        assertNotNull(wrong.getTip());
        api.sendVerify("13800138004").blockingFirst();
        // Tries the first phone's code on the second phone. Should the two codes match, "x" is
        // sent instead, so the attempt still must fail.
        assertNotEquals(0, api.login("13800138004", code.equals(backend.lastCode("13800138004")) ? "x" : code)
                .blockingFirst().getMark());

        // The right code must still work after the failed attempts above.
        LoginBean ok = api.login(PHONE, code).blockingFirst();
        assertEquals(0, ok.getMark());
        assertEquals("张伟", ok.getData().getUserName());
        assertEquals("emp1003", ok.getData().getWyAccount());
        assertNotNull(ok.getData().getToken());
        assertNotNull(ok.getData().getWyToken());
        assertTrue(ok.getData().getAuthorityList().contains("im"));
    }

    @Test
    public void organisationTreeAndKeywordSearch() {
        List<String> top = new ArrayList<>();
        for (AddressBookBean.DataBeanX.DataBean dep : api.getAddressBook().blockingFirst().getData().getData()) {
            // Joins each name with its people count, giving entries such as "技术部4".
            top.add(dep.getDepName() + dep.getPeoples());
        }
        assertEquals("[总经办2, 技术部4, 市场部2, 财务部0]", top.toString());

        AddressLastBookBean.DataBean leaf = api.getAddressLastBook("20").blockingFirst().getData();
        assertEquals(2, leaf.getDepartments().size());
        assertEquals("研发组", leaf.getDepartments().get(0).getDepName());
        assertEquals("张伟", leaf.getPageInfo().getList().get(0).getEmpName());

        // A name fragment finds one employee; an unmatched keyword must give an empty list, not an
        // error.
        assertEquals("emp1004", api.getAddressSelectData("刘").blockingFirst().getData().getData()
                .getEmpResultList().get(0).getId());
        assertTrue(api.getAddressSelectData("不存在").blockingFirst().getData().getData().getEmpResultList().isEmpty());
    }

    @Test
    public void employeePortraitAndCompany() {
        UserDataBean.DataBean user = api.getUserData("emp1005").blockingFirst().getData();
        assertEquals("陈静", user.getEmpName());
        assertEquals("[研发组]", user.getDepName().toString());

        api.updataUserHeadImg("emp1005", "file:///avatar.jpg").blockingFirst();
        assertEquals("file:///avatar.jpg", api.getUserData("emp1005").blockingFirst().getData().getPortrait());

        assertEquals("普拉芬智能科技有限公司", api.getCompany("emp1005").blockingFirst().getData().getCompanyName());
    }

    @Test
    public void camerasAndClipsNeedTheLoginToken() {
        // Both calls must fail before login: the camera list with null arguments and the clip list
        // with a made-up token.
        assertNotEquals(0, api.getVideoList(1, 10, null, null, null).blockingFirst().getMark());
        assertNotEquals(0, api.getVideoDataForDate("2026-12-5", "cam-1001", "bogus").blockingFirst().getMark());

        String token = login().getToken();
        // Four cameras in pages of three: page 1 holds three and page 2 holds the remaining one.
        VideoList page = api.getVideoList(1, 3, token, null, token).blockingFirst();
        assertEquals(3, page.getData().getList().size());
        assertEquals("cam-1001", page.getData().getList().get(0).getCid());
        assertEquals(1, api.getVideoList(2, 3, token, null, token).blockingFirst().getData().getList().size());

        List<PlaybackList.Data> clips = api.getVideoDataForDate("2026-12-5", "cam-1001", token).blockingFirst().getData();
        assertEquals(6, clips.size());
        assertTrue(clips.get(0).getOrigUrl().contains("cam-1001/20261205/080000"));
        // The first two clips must start 2 × 60 × 60 × 1000 = 7,200,000 ms apart.
        assertEquals(2 * 60 * 60 * 1000L, clips.get(1).getCreateTime() - clips.get(0).getCreateTime());
        // An impossible date must give a failing mark rather than an exception.
        assertNotEquals(0, api.getVideoDataForDate("2026-13-40", "cam-1001", token).blockingFirst().getMark());
    }

    @Test
    public void versionCheck() {
        // The two versions sit on each side of the boundary: 1.1.9 must be told to update, 1.2.0
        // must not.
        assertTrue(api.getUpdataVersion("1.1.9").blockingFirst().getData().isNeedUpdate());
        assertTrue(!api.getUpdataVersion("1.2.0").blockingFirst().getData().isNeedUpdate());
    }
}
