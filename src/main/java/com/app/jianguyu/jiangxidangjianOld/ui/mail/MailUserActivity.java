package com.app.jianguyu.jiangxidangjianOld.ui.mail;

import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyUnitUserActivity;

/**
 * Picks mail receivers among the users of the unit in the "unitID" extra; the picks go back to
 * SendMailActivity as PartyUnitUserActivity posts them.
 */
public class MailUserActivity extends PartyUnitUserActivity {
}
