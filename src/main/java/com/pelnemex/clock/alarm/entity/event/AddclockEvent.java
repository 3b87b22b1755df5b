package com.pelnemex.clock.alarm.entity.event;

/**
 * Description: 通知列表刷新的event
 */
//每次添加完闹钟之后EventBus发布一个event，让主页面的Listview更新一下
public class AddclockEvent {

}
