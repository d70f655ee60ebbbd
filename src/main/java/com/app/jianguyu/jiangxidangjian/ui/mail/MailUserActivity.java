package com.app.jianguyu.jiangxidangjian.ui.mail;

import com.app.jianguyu.jiangxidangjian.ui.unit.PartyUnitUserActivity;

/**
 * Picks mail receivers among the users of the unit in the "unitID" extra. The picks are posted as
 * SortedContacts under the "type" extra (33 for copies), which SendMailActivity merges.
 */
public class MailUserActivity extends PartyUnitUserActivity {
}
