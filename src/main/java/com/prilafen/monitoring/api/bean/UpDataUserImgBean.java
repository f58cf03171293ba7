package com.prilafen.monitoring.api.bean;

import com.prilafen.network.beans.TestBaseResponse;

/**
 * 更新头像 (communication/update/portrait): data is the stored portrait url.
 */
public class UpDataUserImgBean extends TestBaseResponse<String> {
}
