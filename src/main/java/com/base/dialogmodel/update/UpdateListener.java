package com.base.dialogmodel.update;

public interface UpdateListener {

    /*
     * ==========================================
     *
     * 下载回调
     * @param code 错误码
     * @param info 错误信息
     *
     * ==========================================
     */


    public void onError(int code, String info);

    public void onProgress(float progress, String path);
}
