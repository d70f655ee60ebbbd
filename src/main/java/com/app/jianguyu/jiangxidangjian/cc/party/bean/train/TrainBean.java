/*
 * Describes one training session with its year, stage, schedule, place, class hours, owning unit,
 * attached files and receiving users. Two fields use Gson's @SerializedName, so their JSON keys
 * differ from their Java names.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.train;

import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrainBean {
    /**
     * 年
     */
    public int year;
    /**
     * 阶段
     */
    public int stage;
    /**
     * id
     */
    public String id;
    /**
     * 标题
     */
    public String title;
    /**
     * 培训结果
     */
    public String result;
    /**
     * 单位ID
     */
    public String unitId;
    /**
     * 单位名称
     */
    public String unitName;
    /**
     * 是否全部机构开放
     */
    public int isAll;
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 培训地点
     */
    public String address;
    /**
     * 培训课时
     */
    public int classHour;
    /**
     * 教学时间
     */
    public String trainingPeriod;
    /**
     * 文件列表
     */
    @SerializedName("uaCentralizedTrainingFiles")
    public ArrayList<FileBean> files;
    /**
     * 接收对象列表
     */
    @SerializedName("uaCentralizedTrainingUserVoList")
    public ArrayList<SelectUserBean> users;
    /**
     * 状态
     */
    public String state;
    /**
     * 参训会议
     */
    public String time;
    /**
     * 内容
     */
    public String content;
}
