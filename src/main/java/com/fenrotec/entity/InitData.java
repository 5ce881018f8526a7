/*
 * Holds the real-name node that initMsa reads from meta-data, with 1 as the default.
 */
package com.fenrotec.entity;

/**
 * SDK初始化设置；realNameNode 为 2 时注册后下一步进入实名认证
 */
public class InitData {

    private int realNameNode = 1;

    public InitData(int realNameNode) {
        this.realNameNode = realNameNode;
    }

    public int getRealNameNode() {
        return realNameNode;
    }

}
