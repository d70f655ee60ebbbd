# --- red hearts (tasks done, balance, history), dues, ranking, joining, web modules ---

LONG_MARCH = ["始发于都", "始发瑞金", "血战湘江", "遵义会议", "四渡赤水", "巧渡金沙江", "强渡大渡河", "飞夺泸定桥",
              "爬雪山", "懋功会师", "过草地", "激战腊子口", "大会师", "抵达延安"]


def heart_rows(store, user_id):
    """The user's red-heart records, newest first (kind 0 earned, 1 spent)."""
    return sorted(store.find("heartscores", userId=user_id), key=lambda r: int(r["id"]), reverse=True)


def heart_balance(store, user_id):
    rows = heart_rows(store, user_id)
    earned = sum(r["points"] for r in rows if r["kind"] == 0)
    return earned, earned - sum(r["points"] for r in rows if r["kind"] == 1)


def add_heart(store, user_id, kind, points, description):
    ids = [int(r["id"]) for r in store.find("heartscores")]
    return store.put("heartscores", {"id": str(max(ids + [0]) + 1), "userId": user_id, "kind": kind, "points": points,
                                     "description": description, "time": time.strftime("%Y-%m-%d %H:%M:%S")})


@route("POST", r"saas/pd/api/score/score-task-info/donetask")
def integral_done(req):
    """A task done today earns its hearts once a day."""
    code, today = req.params.get("taskCode", ""), datetime.date.today().isoformat()
    task = next(iter(req.store.find("integralTasks", taskCode=code)), None)
    if not task:
        return fail("没有这个积分任务")
    key = "%s:%s:%s" % (req.user["id"], today, code)
    if req.store.get("integral", key):
        return fail("今日已完成该任务")
    req.store.put("integral", {"id": key, "userId": req.user["id"], "day": today, "code": code})
    add_heart(req.store, req.user["id"], 0, task["points"], task["taskName"])
    return ok("")


def heart_user(store, user):
    """The balance, the hearts earned in all, the long-march stage they reach and today's sign-in."""
    total, score = heart_balance(store, user["id"])
    signed = bool(store.get("integral", "%s:%s:APP_DAYQD" % (user["id"], datetime.date.today().isoformat())))
    return ok({"score": score, "totalScore": total, "desc": LONG_MARCH[min(total // 20, len(LONG_MARCH) - 1)],
               "isSign": 1, "signState": int(signed), "userName": user["name"]})


def heart_history(store, user, kind, more, start):
    """Ten records a page, newest first; kind -1 all, 0 earned, 1 spent; a load-more starts below the id given."""
    rows = [r for r in heart_rows(store, user["id"]) if kind == -1 or r["kind"] == kind]
    if more:
        rows = [r for r in rows if int(r["id"]) < start]
    return ok([{"id": r["id"], "time": r["time"], "description": r["description"],
                "score": ("+%d" if r["kind"] == 0 else "-%d") % r["points"]} for r in rows[:10]])


@route("POST", r"saas/pd/api/score/score-user-detail/userinfo")
def integral_user(req):
    return heart_user(req.store, req.user)


@route("POST", r"saas/pd/api/score/score-user-detail/integlist")
def integral_history(req):
    p = req.params
    return heart_history(req.store, req.user, int(p.get("infoType", -1)), int(p.get("refreshType", 1)) == 0, int(p.get("id") or 0))


# red hearts the older way (*.score; the older tasks and their daily state as server.py's codelist.score keeps them)

@route("POST", r"integral/task/tasklist\.score", auth=False)
def old_integral_task_list(req):
    """The older 获取红心 page: the tasks done online, each with today's state (none are done offline)."""
    tasks = old_integral_tasks(req)["result"]
    return ok({"ontask": tasks, "offtask": []})


@route("POST", r"integral/user/userinfo\.score", auth=False)
def old_integral_user(req):
    return heart_user(req.store, old_user(req))


@route("POST", r"integral/user/integlist\.score", auth=False)
def old_integral_history(req):
    p = req.params
    return heart_history(req.store, old_user(req), int(p.get("type", -1)), int(p.get("loadMode", 1)) == 0, int(p.get("id") or 0))


@route("GET", r"saas/uc/api/common/record/operations/user/(?P<userId>[^/]+)/aggregation")
def operation_counts(req):
    """The user's kept operations (favourites of each content type) counted by type (the query's
    repeated types reach here as its last one: every type the user has is counted with it)."""
    types = {str(o.get("type")) for o in req.store.find("operations", userId=req.path["userId"])} | {req.params.get("types", "")}
    ops = req.store.find("operations", userId=req.path["userId"])
    return ok({t: len([o for o in ops if str(o.get("type")) == t]) for t in sorted(types) if t})


@route("GET", r"saas/uc/api/user/(?P<id>\d+)")
def user_detail(req):
    """A user's record: the party unit, the posts and the member's own details."""
    user = req.store.get("users", req.path["id"])
    if not user:
        return fail("用户不存在")
    units = {u["id"]: u for u in req.store.find("units")}
    unit = units.get(user.get("unitId") or "")
    party_unit = dict(unit, parentUnitName=(units.get(unit["parentId"] or "") or {}).get("name", "")) if unit else None
    posts = [{"unitId": p["unitId"], "unitName": units[p["unitId"]]["name"], "postName": p["postName"], "userId": user["id"]}
             for p in user["posts"] if p["unitId"] in units]
    card = user["idCard"]
    return ok({"id": user["id"], "name": user["name"], "userName": user["name"], "mobile": user["mobile"], "sex": user["sex"],
               "sexStr": "男" if user["sex"] == 1 else "女",
               "idcard": card, "icon": user.get("icon", ""), "accid": "im" + user["id"], "partyUnit": party_unit,
               "postList": posts, "postListStr": ",".join(p["postName"] for p in posts),
               "detail": dict(user.get("detail", {}), signature=user.get("detail", {}).get("signature", ""),
                              partyMemberTypeStr=dict(OLD_MEMBER_KINDS).get(old_member_kind(req.store, user), ""),
                              birthday=user.get("detail", {}).get("birthday")
                              or ("-".join((card[6:10], card[10:12], card[12:14])) if len(card) == 18 else ""),
                              educationStr=dict(OLD_EDUCATIONS).get(user.get("educationId"), "")),
               "partyMember": {"userId": user["id"], "joinTime": user.get("joinDate"), "positiveTime": user.get("positiveDate")}
               if user.get("joinDate") else None})


# my dues (the months owed since the last payment), the order made for them; paying answers unpaid

PAY_TYPES = [{"id": 152901, "name": "支付宝", "desc": "支付宝安全支付", "icon": "", "valid": True},
             {"id": 152903, "name": "微信支付", "desc": "微信安全支付", "icon": "", "valid": True}]


def month_after(month, n=1):
    y, m = int(month[:4]), int(month[5:7]) - 1 + n
    return "%04d-%02d" % (y + m // 12, m % 12 + 1)


def dues_owed(store, user, end):
    """The months from the one after the last paid up to end (yyyy-MM), with the monthly due; an
    error text where nothing can be paid."""
    standard = store.get("duestandards", user["id"])
    if not standard:
        return None, "您的党费缴纳标准尚未核定，请联系所在党支部"
    paid = max([p["payToMonth"] for p in store.find("duepayments", userId=user["id"])] or [""])
    first = month_after(paid) if paid else (user.get("joinDate") or end)[:7]
    months = []
    while first <= end:
        months.append(first)
        first = month_after(first)
    if not months:
        return None, "您的党费已缴至%s，无需缴纳" % paid
    return {"paid": paid, "months": months, "monthly": float(standard["monthlyDue"])}, ""


@route("GET", r"saas/pd/api/partyPay/queryPayUpFee")
def dues_to_pay(req):
    """What the member owes up to endDate: the last month paid (yyyy.MM), the monthly due and the sum."""
    end = req.params.get("endDate") or time.strftime("%Y-%m")
    owed, why = dues_owed(req.store, req.user, end)
    standard = req.store.get("duestandards", req.user["id"])
    paid = max([p["payToMonth"] for p in req.store.find("duepayments", userId=req.user["id"])] or [""])
    return ok({"baseFlag": bool(owed), "baseFlagFalseMsg": why, "showFlag": True, "lastPayMonth": paid.replace("-", "."),
               "payDue": standard["monthlyDue"] if standard else "0.00",
               "orderToPay": "%.2f" % (owed["monthly"] * len(owed["months"]) if owed else 0)})


@route("GET", r"saas/pd/api/order/due/preCreate")
def dues_order_draft(req):
    """The bill of the months owed up to endDate, kept under a key the order is then made with."""
    user = req.user
    owed, why = dues_owed(req.store, user, req.params.get("endDate") or time.strftime("%Y-%m"))
    if not owed:
        return fail(why)
    unit = req.store.get("units", user.get("unitId") or "") or {}
    months, total = owed["months"], owed["monthly"] * len(owed["months"])
    draft = req.store.put("duedrafts", {"id": secrets.token_hex(8), "userId": user["id"], "unitId": unit.get("id", ""),
                                        "months": months, "monthly": owed["monthly"], "total": total})
    return ok({"key": draft["id"], "mobile": user["mobile"], "userName": user["name"], "userId": int(user["id"]),
               "unitId": int(unit.get("id") or 0), "unitName": unit.get("name", ""), "orderType": 1,
               "totalAmount": "%.2f" % total, "startMonth": months[0], "endMonth": months[-1],
               "amountDetail": "%d个月 × %.2f元" % (len(months), owed["monthly"]),
               "monthAmount": ";;".join("%s：%.2f元" % (m, owed["monthly"]) for m in months),
               "receiptUnitId": int(unit.get("id") or 0), "receiptUnitName": unit.get("name", ""),
               "goodsName": "党费%s至%s" % (months[0], months[-1]) if len(months) > 1 else "党费" + months[0],
               "payInfoList": PAY_TYPES})


@route("POST", r"saas/pd/api/order/create")
def dues_order(req):
    """An order for a bill (its key) and a pay type; it waits for the payment, which never comes here."""
    draft, kind = req.store.get("duedrafts", req.params.get("key") or "-"), int(req.params.get("payType") or 0)
    if not draft or draft["userId"] != req.user["id"]:
        return fail("订单已失效，请重新缴纳")
    if kind not in [t["id"] for t in PAY_TYPES]:
        return fail("不支持的支付方式")
    ids = [int(o["id"]) for o in req.store.find("dueorders")]
    order = req.store.put("dueorders", {"id": str(max(ids + [7000]) + 1), "userId": req.user["id"], "unitId": draft["unitId"],
                                        "months": draft["months"], "total": draft["total"], "payType": kind,
                                        "orderStatus": 153001, "createAt": time.strftime("%Y-%m-%d %H:%M:%S")})
    sign = ("app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=%s&total_amount=%.2f" % (order["id"], draft["total"])
            if kind == 152901 else json.dumps({"appId": "wx0000000000000000", "prepayId": "wx" + order["id"], "nonceStr": secrets.token_hex(8)}))
    return ok({"orderId": int(order["id"]), "needPayAmount": "%.2f" % draft["total"], "sign": sign, "payType": kind})


@route("GET", r"saas/pd/api/order/(?P<id>\d+)")
def dues_order_info(req):
    """The order and its state (153001 waiting for payment, 153002 paid)."""
    order = req.store.get("dueorders", req.path["id"])
    if not order or order["userId"] != req.user["id"]:
        return fail("订单不存在")
    paid = order["orderStatus"] == 153002
    return ok({"id": int(order["id"]), "userId": order["userId"], "unitId": order["unitId"], "userName": req.user["name"],
               "orderStatus": order["orderStatus"], "orderStatusName": "已支付" if paid else "待支付",
               "payStatus": int(paid), "payStatusName": "已支付" if paid else "未支付", "payType": order["payType"],
               "totalAmount": order["total"], "needPayAmount": 0 if paid else order["total"],
               "goodsName": "党费%s至%s" % (order["months"][0], order["months"][-1]), "createAt": order["createAt"]})


@route("GET", r"saas/pd/api/partyPay/listPartyMembershipFee")
def dues_members(req):
    """The members of the unit and the units below who owe dues, with what they owe up to endDate
    (yyyy-MM); status 0 all, 1 paid up, 2 not; keyWords in the name or the unit's name."""
    p = req.params
    end, status, key = p.get("endDate") or time.strftime("%Y-%m"), int(p.get("status") or 0), p.get("keyWords") or ""
    rows = []
    for m in unit_signs(req.store, p.get("unitId") or "", "", True):
        user = req.store.get("users", m["userId"])
        standard = req.store.get("duestandards", user["id"])
        if not standard or (key and key not in user["name"] and key not in m["unitName"]):
            continue
        owed, _ = dues_owed(req.store, user, end)
        if status and (status == 1) != (owed is None):
            continue
        paid = max([x["payToMonth"] for x in req.store.find("duepayments", userId=user["id"])] or [""])
        rows.append({"userId": user["id"], "userName": user["name"], "mobileNumber": user["mobile"], "sex": user["sex"],
                     "unitId": m["unitId"], "unitName": m["unitName"], "payToMonth": paid, "paydue": standard["monthlyDue"],
                     "paydueSetFlag": "1", "orderToPay": "%.2f" % (owed["monthly"] * len(owed["months"]) if owed else 0)})
    return ok(page_of(rows, p))


@route("GET", r"saas/pd/api/partyPay/listPaymentPartyFees")
def dues_of_units(req):
    """The dues of a month (yyyy-MM) of the unit and of each unit right below it, as paymentPartyFees counts them."""
    p = req.params
    unit = req.store.get("units", p.get("unitId") or "-")
    if not unit:
        return fail("组织不存在")
    end = p.get("endDate") or time.strftime("%Y-%m")
    return ok(page_of([dict(dues_summary(req.store, u["id"], end), unitName=u["name"])
                       for u in [unit] + req.store.find("units", parentId=unit["id"])], p))


# the ranking of a unit's members (or of its units)

def in_range(when, p):
    return (not p.get("startTime") or when >= p["startTime"]) and (not p.get("endTime") or when <= p["endTime"])


def member_scores(store, user, p):
    hours = sum(r["hours"] for r in store.find("learntimes", userId=user["id"]) if in_range(r["time"], p))
    acts = len([a for a in store.find("activities") if user["id"] in a.get("participants", []) and in_range(a["start_time"], p)])
    thoughts = len([t for t in store.find("thoughtreports", userId=user["id"]) if in_range(t["time"], p)])
    return hours, acts, thoughts


def ranking(req, p, unit_id):
    """比学赶超: a unit with units below ranks them by the hours learnt per member; a branch ranks
    its members by hours learnt; activities joined and thought reports counted alongside."""
    members = lambda uid: [u for u in req.store.find("users") if any(x["unitId"] == uid for x in u["posts"])]
    subs = req.store.find("units", parentId=unit_id)
    rows = []
    if subs:
        for s in subs:
            scores = [member_scores(req.store, u, p) for u in members(s["id"])]
            rows.append({"unitId": s["id"], "unitName": s["name"],
                         "learning": round(sum(x[0] for x in scores) / len(scores), 2) if scores else 0,
                         "activity": len([a for a in req.store.find("activities", unitId=s["id"]) if in_range(a["start_time"], p)]),
                         "thought": sum(x[2] for x in scores)})
    else:
        for u in members(unit_id):
            hours, acts, thoughts = member_scores(req.store, u, p)
            rows.append({"userId": u["id"], "userName": u["name"], "icon": u.get("icon", ""), "mobile": u["mobile"],
                         "sexStr": "男" if u["sex"] == 1 else "女", "unitId": unit_id, "learning": round(hours, 2),
                         "activity": acts, "thought": thoughts})
    rows.sort(key=lambda r: (-r["learning"], -r["activity"], -r["thought"]))
    return page_of(rows, p)


@route("GET", r"saas/edu/api/infoLearn/learnTime/systemRange")
def catch_up_ranking(req):
    return ok(ranking(req, req.params, req.params.get("unitId") or ""))


@route("POST", r"mobile/v1/getUnitList\.lm", auth=False)
def old_rank_units(req):
    """The older unit pickers (ranking, mail recipients): the user's unit and the units below it."""
    user = old_user_any(req)
    units = [req.store.get("units", i) for i in units_under(req.store, req.params.get("unitId") or user.get("unitId") or "-")]
    return {"STATUS": True, "unitList": [{"unit_id": u["id"], "unit_name": u["name"]} for u in units if u], "msg": "", "info": ""}


@route("POST", r"mobile/v1/myOrgStatistics/newCatchUpLearning\.lm", auth=False)
def old_catch_up_ranking(req):
    """The older 比学赶超: the same ranking over the last searchTime days (0: all)."""
    old_user_any(req)
    days = int(req.params.get("searchTime") or 0)
    since = {"startTime": (datetime.date.today() - datetime.timedelta(days=days)).isoformat()} if days else {}
    rows = ranking(req, dict(req.params, **since), req.params.get("unitId") or "")["records"]
    return ok({"list": [dict(r, userImg=r.get("icon", ""), userSex=0 if r.get("sexStr") == "男" else 1) for r in rows]})


# joining an organisation: the dictionaries the form picks from, the units to join, the application

@route("GET", r"saas/uc/api/sys/enum/list/(?P<parentId>[^/]+)")
def enum_list(req):
    """The values of a dictionary (nations 100140, political status 152700, ...)."""
    return ok([{k: e[k] for k in ("id", "name", "code", "parentId")} for e in req.store.find("enums", parentId=req.path["parentId"])])


@route("GET", r"saas/uc/api/sys/category/tree/(?P<parentId>[^/]+)")
def category_tree(req):
    """A category tree (education 10000000) below the given node."""
    def below(pid):
        return [dict({k: c[k] for k in ("id", "name", "code", "parentId")}, children=below(c["id"]))
                for c in req.store.find("categories", parentId=pid)]
    return ok(below(req.path["parentId"]))


@route("GET", r"saas/uc/api/unit/uc-unit-party/findAllUnitsSortList")
def units_to_join(req):
    """Party organisations whose name holds searchName (type 100021: a party organisation, not a union's)."""
    key = req.params.get("searchName") or ""
    return ok([{"id": u["id"], "name": u["name"], "type": 100021} for u in req.store.find("units") if key and key in u["name"]])


def apply_view(store, a):
    unit = store.get("units", a["unitId"]) or {"name": ""}
    return {"id": a["id"], "title": "申请加入" + unit["name"], "checkState": a["checkState"],
            "checkStateStr": {"100111": "待审核", "100112": "已通过"}.get(a["checkState"], "已驳回"),
            "applyTime": a["applyTime"], "comment": a.get("comment", "")}


@route("POST", r"saas/uc/api/user/ucApplyUnit/apply")
def join_apply(req):
    """An application to join a unit, waiting for the unit to check it (100111)."""
    p, user = req.params, req.user
    unit = req.store.get("units", p.get("unitId") or "-")
    if not unit:
        return fail("请选择组织")
    for k, name in (("name", "姓名"), ("idcard", "身份证号"), ("politicsStatus", "政治面貌"), ("education", "学历"),
                    ("birthday", "出生日期"), ("nation", "民族"), ("address", "地址")):
        if not (p.get(k) or "").strip():
            return fail("请填写" + name)
    if any(x["unitId"] == unit["id"] for x in user["posts"]):
        return fail("您已是该组织成员")
    if [a for a in req.store.find("applies", userId=user["id"], unitId=unit["id"]) if a["status"] == "pending"]:
        return fail("您已提交过加入该组织的申请，请等待审核")
    now = time.strftime("%Y-%m-%d %H:%M:%S")
    req.store.put("applies", {"id": secrets.token_hex(8), "userId": user["id"], "unitId": unit["id"], "status": "pending",
                              "checkState": "100111", "applyTime": now, "form": {k: p.get(k) for k in p},
                              # the card the work tab shows while it waits
                              "title": "加入组织申请审核中", "message": "您申请加入%s，请等待组织审核" % unit["name"],
                              "buttonTitle": "查看申请"})
    return ok("")


@route("GET", r"saas/uc/api/user/ucApplyUnit/me")
def my_applies(req):
    rows = sorted(req.store.find("applies", userId=req.user["id"]), key=lambda a: a["applyTime"], reverse=True)
    return ok([apply_view(req.store, a) for a in rows])


# the web modules' pages (relation transfer, volunteer service), opened with the user's token

def h5_user(req):
    t = req.store.get("tokens", req.params.get("token") or "-")
    return req.store.get("users", t["userId"]) if t and t["expires"] >= time.time() else None


def passport_user(req):
    """The user of an older web page, from the passport the app puts on its address."""
    t = next(iter(req.store.find("tokens", passport=req.params.get("passport") or "-")), None)
    return t and t["refreshExpires"] >= time.time() and req.store.get("users", t["userId"])


def h5_page(title, body):
    return "<html><head><title>%s</title></head><body><h1>%s</h1>%s</body></html>" % (html.escape(title), html.escape(title), body)


def h5_link(text, query):
    """A row that opens another page through the app's JS bridge (view.goto)."""
    return "<li data-goto=\"%s\" onclick=\"JSBridge.invoke('view.goto', this.dataset.goto, null)\">%s</li>" % (
        html.escape(json.dumps(query, ensure_ascii=False)), html.escape(text))


@route("GET", r"app/relation_transfer/?", auth=False)
def transfer_page(req):
    """组织关系转接: the user's transfers, each opening its record."""
    user = h5_user(req)
    if not user:
        return h5_page("组织关系转接", "<p>登录已失效，请重新登录</p>")
    base = "http://%s/app/relation_transfer/record_detail?close=1&id=" % req.host
    rows = [h5_link("%s → %s（%s）" % (t["fromUnitName"], t["toUnitName"], t["state"]), {"url": base + t["id"]})
            for t in req.store.find("transfers", userId=user["id"])]
    return h5_page("组织关系转接", "<ul>%s</ul>" % "".join(rows) if rows else "<p>暂无转接记录</p>")


@route("GET", r"app/relation_transfer/record_detail/?", auth=False)
def transfer_record_page(req):
    user, t = h5_user(req), req.store.get("transfers", req.params.get("id") or "-")
    if not user or not t or t["userId"] != user["id"]:
        return h5_page("转接详情", "<p>记录不存在</p>")
    return h5_page("转接详情", "<dl><dt>转出组织</dt><dd>%s</dd><dt>转入组织</dt><dd>%s</dd><dt>申请时间</dt><dd>%s</dd><dt>状态</dt><dd>%s</dd></dl>"
                   % tuple(html.escape(t[k]) for k in ("fromUnitName", "toUnitName", "applyTime", "state")))


@route("GET", r"app/dpm/?", auth=False)
def develop_page(req):
    """发展党员 / 发展历程: the user's steps towards membership, in order."""
    user = h5_user(req)
    if not user:
        return h5_page("发展党员", "<p>登录已失效，请重新登录</p>")
    rows = ["<li>%s：%s</li>" % (html.escape(d["date"]), html.escape(d["stage"]))
            for d in sorted(req.store.find("developments", userId=user["id"]), key=lambda d: d["date"])]
    return h5_page("发展党员", "<ol>%s</ol>" % "".join(rows) if rows else "<p>暂无发展记录</p>")


@route("GET", r"app/hl/home/?", auth=False)
def love_page(req):
    """志愿服务: the volunteer services open to the user's unit and the one above."""
    user = h5_user(req)
    if not user:
        return h5_page("志愿服务", "<p>登录已失效，请重新登录</p>")
    unit = req.store.get("units", user.get("unitId") or "-") or {}
    units = {unit.get("id"), unit.get("parentId")}
    rows = ["<li>%s（%s，%s）</li>" % tuple(html.escape(v[k]) for k in ("title", "place", "time"))
            for v in req.store.find("volunteers") if v["unitId"] in units]
    return h5_page("志愿服务", "<ul>%s</ul>" % "".join(rows) if rows else "<p>暂无志愿服务</p>")


# 便民摆摊, the older street-stall page: residents' questions to the user's unit, each answered once

def pitch_question_row(q):
    if q.get("reply"):
        return "<li><b>%s</b>（%s）<p>回复：%s</p></li>" % (html.escape(q["title"]), html.escape(q["asker"]), html.escape(q["reply"]))
    goto = {"title": "问题回复", "url": "native://replyQuestionOfBMBT", "query": {"quesId": q["id"]}}
    return "<li data-goto=\"%s\" onclick=\"JXRSBridge.invoke('view.goto', this.dataset.goto, '')\"><b>%s</b>（%s）<p>待回复</p></li>" % (
        html.escape(json.dumps(goto, ensure_ascii=False)), html.escape(q["title"]), html.escape(q["asker"]))


@route("GET", r"app/gf/sfp/todos/?", auth=False)
def pitch_page(req):
    user = passport_user(req)
    if not user:
        return h5_page("便民摆摊", "<p>登录已失效，请重新登录</p>")
    rows = sorted(req.store.find("pitchquestions", unitId=user.get("unitId")), key=lambda q: q["time"], reverse=True)
    return h5_page("便民摆摊", "<ul>%s</ul>" % "".join(map(pitch_question_row, rows)) if rows else "<p>暂无问题</p>")


@route("POST", r"questionFeedback/reply\.wt", auth=False)
def pitch_answer(req):
    user, p = old_user_any(req), req.params
    q = req.store.get("pitchquestions", str(p.get("id") or "-"))
    if not q or q["unitId"] != user.get("unitId"):
        return fail("问题不存在")
    if q.get("reply"):
        return fail("该问题已回复")
    if not str(p.get("replyContent") or "").strip():
        return fail("回复内容为空")
    q.update(reply=p["replyContent"], replyImages=json.loads(p.get("replyImageJson") or "[]"), replyUserId=user["id"],
             replyTime=time.strftime("%Y-%m-%d %H:%M:%S"))
    req.store.put("pitchquestions", q)
    return ok("")


# 组织工作 (a post holder) and 支部在线 (a member), the older organisation home: the unit's kinds of
# organisation life, then the work tiles

def old_org_tiles(req):
    user = old_user_any(req)
    tags = {}
    for a in req.store.find("activities", unitId=user.get("unitId")):
        if a.get("tagId"):
            tags.setdefault(a["tagId"], {"tagId": int(a["tagId"]), "funCode": "ORGINLIVE_FUN", "funName": a.get("tagName", "")})
    # the work tab's tiles, which the older platform answers by the user's uuid
    req.params["uuid"] = next(iter(req.store.find("tokens", userId=user["id"])))["id"]
    return list(tags.values()), old_party_home(req)["result"]["orgHome"]


@route("POST", r"mobile/v1/orghomefunslist\.lm", auth=False)
def old_org_home(req):
    orgin, work = old_org_tiles(req)
    return ok({"orgin": orgin, "daywork": work, "study": []})


@route("POST", r"mobile/v1/branchList\.lm", auth=False)
def old_branch_online(req):
    orgin, work = old_org_tiles(req)
    return ok({"orgin": orgin, "other": work, "study": []})


# dues the older way (*.lm with the passport): the same dues, bill and order as the current version's

def as_old_user(req):
    req.user = old_user_any(req)
    return req


@route("POST", r"mobile/new/partyDueHistory/getUserPartyDue\.lm", auth=False)
def old_dues_to_pay(req):
    return dues_to_pay(as_old_user(req))


@route("POST", r"mobile/v1/getPersonnelPartyPayDueList\.lm", auth=False)
def old_dues_list(req):
    req = as_old_user(req)
    page = page_of(dues_paid(req.store, {"userId": req.user["id"]}), req.params)
    return ok({"total": page["total"], "list": [{"gmtCreate": d["gmtCreate"], "payType": int(d["payType"]), "payEdDue": float(d["payedDue"]),
                                                  "payForMonth": d["payToMonth"], "tradeNo": d["tradeNo"]} for d in page["records"]]})


@route("POST", r"mobile/new/order/preCreate/partyMemberDues\.lm", auth=False)
def old_dues_order_draft(req):
    bill = dues_order_draft(as_old_user(req))
    if bill["status"]:
        bill["result"]["payTypeList"] = [{"type": t["id"]} for t in PAY_TYPES]
    return bill


@route("POST", r"mobile/new/order/create\.lm", auth=False)
def old_dues_order(req):
    return dues_order(as_old_user(req))


@route("POST", r"mobile/new/order/getOrder\.lm", auth=False)
def old_dues_order_info(req):
    """The order; the older platform's states are 1 waiting for payment and 2 paid."""
    req = as_old_user(req)
    req.path = {"id": str(req.params.get("orderId") or "-")}
    order = dues_order_info(req)
    if order["status"]:
        order["result"].update(orderId=order["result"]["id"], orderStatus=order["result"]["orderStatus"] - 153000)
    return order


# a unit's dues the older way (and the older dues page of a post holder): the unit's dues this month, its
# members' dues by name (type user) or its units below (type unit)

@route("POST", r"mobile/v1/getUnitPartyPayDue\.lm", auth=False)
def old_unit_dues(req):
    old_user_any(req)
    members, due, paid = dues_due(req.store, req.params.get("unitId", ""), time.strftime("%Y-%m"))
    return ok({"totalNum": len(due), "payedNum": len(paid), "totalPayDue": sum(due.values()), "payedDue": sum(due[u] for u in paid)})


@route("POST", r"mobile/v1/getUnitPartyPayDueList\.lm", auth=False)
def old_unit_dues_list(req):
    req, p = as_old_user(req), req.params
    if p.get("type") == "unit":
        units = [req.store.get("units", i) for i in units_under(req.store, p.get("unitId") or "")[1:]]
        return ok({"list": [{"unitId": u["id"], "unitName": u["name"]} for u in units if u and (p.get("keyWords") or "") in u["name"]]})
    page = dues_members(req)["result"]
    users = {r["userId"]: req.store.get("users", r["userId"]) for r in page["records"]}
    return ok({"total": page["total"], "list": [{"userName": r["userName"], "uName": r["unitName"], "mobileNumber": r["mobileNumber"],
                                                  "iconUrl": users[r["userId"]].get("icon", ""), "lastPayMonth": r["payToMonth"].replace("-", "."),
                                                  "orderToPay": float(r["orderToPay"]), "gener": r["sex"]} for r in page["records"]]})


# 专题: the older 党务 tab's banner opens the topics page; a topic (专题) opens its columns, each
# column's contents being stored older news

@route("GET", r"app/special/?", auth=False)
def special_page(req):
    if not passport_user(req):
        return h5_page("专题", "<p>登录已失效，请重新登录</p>")
    rows = ["<li data-goto=\"%s\" onclick=\"JXRSBridge.invoke('view.goto', this.dataset.goto, '')\">%s</li>" % (html.escape(json.dumps(
        {"url": "native://columnDetail", "query": {"id": s["id"], "title": s["title"]}}, ensure_ascii=False)), html.escape(s["title"]))
        for s in sorted(req.store.find("specials"), key=lambda s: s["id"])]
    return h5_page("专题", "<ul>%s</ul>" % "".join(rows) if rows else "<p>暂无专题</p>")


@route("GET", r"pluginSpecial/findSpecialById\.theme", auth=False)
def special_detail(req):
    old_user_any(req)
    s = req.store.get("specials", str(req.params.get("id") or "-"))
    if not s:
        return fail("专题不存在")

    def content(tag, c):
        n = req.store.get("oldnews", c["newsId"])
        return {"tagId": tag["id"], "channelId": n["channelId"], "contentId": int(n["id"]), "contentType": c["contentType"],
                "title": n["title"], "origin": n["source"], "url": n["picPath"], "mediaPath": n["videoPath"], "topicId": "",
                "releaseDate": time.strftime("%Y-%m-%d", time.localtime(n["date"] / 1000)), "commentCount": n["commentCount"], "answerCount": 0}
    base = "http://%s/" % req.host
    return ok({"specialImgs": [{"url": i["url"].replace("{base}", base), "referLink": i["referLink"]} for i in s["imgs"]],
               "infoTagContentVos": [{"showNum": tag["showNum"], "specialTag": {"id": tag["id"], "specialTag": tag["name"]},
                                      "specialContents": [content(tag, c) for c in tag["contents"] if req.store.get("oldnews", c["newsId"])]}
                                     for tag in s["tags"]]})


# the older way: 党员管理, the unit's people counted and listed by kind (their last step to
# membership, else a year after joining full members), and a member's record

OLD_MEMBER_KINDS = [(1, "正式党员"), (2, "预备党员"), (3, "发展对象"), (4, "入党积极分子"), (5, "入党申请人")]
OLD_MEMBER_STAGES = {"转为正式党员": 1, "接收为预备党员": 2, "确定为发展对象": 3, "确定为入党积极分子": 4, "递交入党申请书": 5}


def old_member_kind(store, user):
    steps = sorted(store.find("developments", userId=user["id"]), key=lambda d: d["date"])
    if steps:
        return OLD_MEMBER_STAGES.get(steps[-1]["stage"])
    join = user.get("joinDate")
    if not join:
        return None
    return 1 if month_after(join[:7], 12) <= time.strftime("%Y-%m") else 2


def old_managed_unit(req):
    """The unit asked for (permissionId / unitId), one the user holds a post in; else the user's own."""
    user = old_user(req)
    unit = req.params.get("permissionId") or req.params.get("unitId") or user.get("unitId") or "-"
    if unit not in [p["unitId"] for p in user["posts"]] + [user.get("unitId")]:
        raise Reply(200, fail("无权查看该组织"))
    return unit


@route("POST", r"mobile/v1/unitMemberCountInfo\.lm", auth=False)
def old_member_counts(req):
    kinds = [old_member_kind(req.store, u) for u in unit_members(req.store, old_managed_unit(req))]
    return ok({"userNumberList": [{"name": "总人数", "count": len([k for k in kinds if k])}]
                                 + [{"name": n, "count": kinds.count(k)} for k, n in OLD_MEMBER_KINDS],
               "userTypeList": [{"name": n, "searchKey": k} for k, n in OLD_MEMBER_KINDS]})


def old_member_row(store, unit_id, user):
    card = user.get("idCard") or ""
    birth = "%s-%s-%s" % (card[6:10], card[10:12], card[12:14]) if len(card) == 18 else ""
    age = datetime.date.today().year - int(birth[:4]) - (time.strftime("%m-%d") < birth[5:]) if birth else ""
    kind = dict(OLD_MEMBER_KINDS).get(old_member_kind(store, user), "")
    return {"userId": user["id"], "userName": user["name"], "userSex": "男" if user["sex"] == 1 else "女", "age": str(age),
            "userEducationName": dict(OLD_EDUCATIONS).get(user.get("educationId"), ""), "phone": user["mobile"],
            "userTypeName": kind, "from": "", "to": "", "iconPath": user.get("icon", ""),
            "unitName": (store.get("units", unit_id) or {}).get("name", ""),
            "userIdCard": card, "birthTime": birth, "joinTime": user.get("joinDate") or ""}


@route("POST", r"mobile/v1/unitMemberInfoList\.lm", auth=False)
def old_member_list(req):
    """The unit's people of one kind (type), a page from offset; searchKey in the name."""
    p, unit = req.params, old_managed_unit(req)
    rows = [old_member_row(req.store, unit, u) for u in unit_members(req.store, unit)
            if old_member_kind(req.store, u) == int(p.get("type") or 0) and (p.get("searchKey") or "") in u["name"]]
    offset = int(p.get("offset") or 0)
    return ok(rows[offset:offset + int(p.get("pageSize") or 10)])


@route("POST", r"mobile/v1/unitMemberInfoDetail\.lm", auth=False)
def old_member_detail(req):
    """A member's record, for a user who holds a post in the member's unit."""
    user = old_user(req)
    units = {p["unitId"] for p in user["posts"]} | {user.get("unitId")}
    found = [(uid, u) for uid in sorted(units - {None}) for u in unit_members(req.store, uid) if u["id"] == req.params.get("userId")]
    if not found:
        return fail("该党员不存在")
    row = old_member_row(req.store, *found[0])
    join = row["joinTime"]
    steps = {d["stage"]: d["date"] for d in req.store.find("developments", userId=found[0][1]["id"])}
    row["positiveTime"] = steps.get("转为正式党员") or (found[0][1].get("positiveDate") or ("%d%s" % (int(join[:4]) + 1, join[4:]) if join else ""))
    return ok(row)


# the older way: 我的组织 from the work tab's monthly statistics: the unit's overview (its people
# by kind, age, years in the party and education, its secretaries, the units below) and a summary

def years_since(day):
    today = time.strftime("%Y-%m-%d")
    return int(today[:4]) - int(day[:4]) - (today[5:] < day[5:10])


def brackets(values, bounds, names):
    return [{"name": n, "value": len([v for v in values if lo <= v < hi])} for (lo, hi), n in zip(bounds, names)]


@route("POST", r"mobile/v1/orgsummaryinfo\.lm", auth=False)
def old_org_summary(req):
    user = old_user_any(req)
    unit = req.store.get("units", req.params.get("unitId") or user.get("unitId") or "-")
    if not unit:
        return fail("组织不存在")
    ids = units_under(req.store, unit["id"])
    people = {u["id"]: u for i in ids for u in unit_members(req.store, i)}.values()
    kinds = {u["id"]: old_member_kind(req.store, u) for u in people}
    members = [u for u in people if kinds[u["id"]] in (1, 2)]
    count = lambda *k: str(len([u for u in people if kinds[u["id"]] in k]))
    below = [req.store.get("units", i) for i in ids]
    depth = lambda u: 1 + max([depth(c) for c in req.store.find("units", parentId=u["id"])] or [0])
    ages = [years_since(old_member_row(req.store, unit["id"], u)["birthTime"]) for u in members if len(u.get("idCard") or "") == 18]
    joined = [years_since(u["joinDate"]) for u in members if u.get("joinDate")]
    edu = dict(OLD_EDUCATIONS)
    inf = 1000
    return ok({"partyInfo": [{"name": "党员数量", "count": count(1, 2)}, {"name": "预备党员", "count": count(2)}, {"name": "流动党员", "count": "0"},
                             {"name": "入党积极分子", "count": count(4)}, {"name": "发展对象", "count": count(3)}],
               "orgInfo": {"unitId": unit["id"], "unitName": unit["name"], "unitAddress": unit.get("address", ""), "orgImgUrl": "",
                           "orgDetail": unit.get("detail", ""), "latitude": str(unit.get("latitude", "")), "longitude": str(unit.get("longitude", "")),
                           "latitudeGd": "", "longitudeGd": "",
                           "secretaryList": [u["name"] for u in unit_members(req.store, unit["id"])
                                             if any(p["unitId"] == unit["id"] and p.get("firstSecretary") for p in u["posts"])]},
               "orgcount": {"levelCount": depth(unit), "unitCount": len(below),
                            "dwunitCount": len([u for u in below if req.store.find("units", parentId=u["id"])]), "dzzunitCount": 0,
                            "dzbunitCount": len([u for u in below if not req.store.find("units", parentId=u["id"])])},
               "age": brackets(ages, [(0, 30), (30, 40), (40, 50), (50, 60), (60, inf)], ["30岁以下", "30~40岁", "40~50岁", "50~60岁", "60岁以上"]),
               "joinAge": brackets(joined, [(0, 1), (1, 5), (5, 10), (10, 30), (30, inf)], ["1年以下", "1～5年", "5~10年", "10~30年", "30年以上"]),
               "edu": [{"name": n, "value": len([u for u in members if u.get("educationId") == i])} for i, n in OLD_EDUCATIONS
                       if any(u.get("educationId") == i for u in members)]})


@route("POST", r"mobile/v1/getTotalMes\.lm", auth=False)
def old_org_report(req):
    """The unit's month in words, from the work tab's monthly statistics."""
    user = old_user(req)
    unit = req.store.get("units", req.params.get("unitId") or user.get("unitId") or "-") or {"name": ""}
    month = old_month_statistics(req)["result"]
    data = {k: [x["count"] for x in v] for k, v in month["statisData"].items()}
    return {"STATUS": True, "msg": "", "first": "%s本月数据如下。" % unit["name"],
            "second1": "1.签到考勤：已签到%d人，未签到%d人。" % tuple(data["signData"]),
            "second2": "2.学习教育：已学习%d人，未学习%d人。" % tuple(data["studyData"]),
            "second3": "3.活动统计：开展活动%d次，参与%d人次。" % tuple(data["activityData"]),
            "second4": "4.党费缴纳：已缴纳%d人，未缴纳%d人。" % tuple(data["partyPayData"]), "third": ""}


# the older way: a party birthday card's page (its id: the member and the year) and the
# member's birthday speech on it

def old_birthday_card(store, user, card_id):
    """The card's full years in the party, for one of the user's own party birthdays passed; else None."""
    years = dict(old_party_anniversaries(user.get("joinDate") or "", datetime.date.today()))
    uid, _, year = str(card_id or "").rpartition("-")
    return years.get(int(year)) if uid == user["id"] and year.isdigit() else None


@route("GET", r"card/birth/?", auth=False)
@route("GET", r"app/birth/?", auth=False)
def birthday_card_page(req):
    user = passport_user(req) or token_user(req)  # the older app's passport, the app's token
    if not user:
        return h5_page("政治生日", "<p>登录已失效，请重新登录</p>")
    card = req.params.get("id") or ""
    years = old_birthday_card(req.store, user, card)
    if years is None:
        return h5_page("政治生日", "<p>贺卡不存在</p>")
    speech = (req.store.get("birthspeeches", card) or {}).get("speech", "")
    goto = {"url": "native://myBirthSpeech", "query": {"speech": speech} if speech else {}}
    return h5_page("入党%d周年" % years, "<p>尊敬的%s同志：今天是您入党%d周年的政治生日。</p>%s"
                   "<p data-goto=\"%s\" onclick=\"JXRSBridge.invoke('view.goto', this.dataset.goto, '')\">我的生日感言</p>" % (
                       html.escape(user["name"]), years, "<blockquote>%s</blockquote>" % html.escape(speech) if speech else "",
                       html.escape(json.dumps(goto, ensure_ascii=False))))


def keep_birthday_speech(req, user, card, speech):
    if old_birthday_card(req.store, user, card) is None:
        return fail("贺卡不存在")
    if not str(speech or "").strip():
        return fail("生日感言不得为空")
    req.store.put("birthspeeches", {"id": card, "userId": user["id"], "speech": speech, "time": time.strftime("%Y-%m-%d %H:%M:%S")})
    return ok("")


@route("POST", r"mobile/v1/infoCardBirthday/saveBirthdaySpeech\.lm", auth=False)
def save_birthday_speech(req):
    return keep_birthday_speech(req, old_user_any(req), req.params.get("infoCardBirthdayId"), req.params.get("speech"))


@route("POST", r"saas/uc/api/cardbirthday/app/saveBirthdaySpeech")
def save_card_speech(req):
    return keep_birthday_speech(req, req.user, req.params.get("id"), req.params.get("speech"))


@route("POST", r"saas/uc/api/cardbirthday/app/getInfoCardBirthday/(?P<id>[^/]+)")
def card_speech(req):
    """The speech written on one of the user's own cards (its photos are the card's files)."""
    if old_birthday_card(req.store, req.user, req.path["id"]) is None:
        return fail("贺卡不存在")
    return ok({"speech": (req.store.get("birthspeeches", req.path["id"]) or {}).get("speech", ""), "fileList": []})


# 政治生日 (DangRiActivity): the member's party years and cards, the unit's members by their
# next party birthday

def party_join_time(user):
    return user["joinDate"] + " 00:00:00"


@route("POST", r"saas/ua/api/unitactivity/birthdayblessing/getPersonalInformation/(?P<userId>[^/]+)/(?P<unitId>[^/]+)")
def birthday_personal_information(req):
    user = req.store.get("users", req.path["userId"])
    if not user or not user.get("joinDate"):
        return fail("未找到党员信息")
    years = old_party_anniversaries(user["joinDate"], datetime.date.today())
    return ok({"joinTime": party_join_time(user), "partyTime": str(years[0][1] if years else 0), "url": "",
               "icon": user.get("icon", ""), "userName": user["name"]})


@route("POST", r"saas/uc/api/cardbirthday/app/listUserBirthdayCard/(?P<userId>[^/]+)")
def birthday_cards(req):
    """One card for each party birthday the user has passed, newest first (ids as the older cards')."""
    user = req.store.get("users", req.path["userId"])
    if not user:
        return fail("用户不存在")
    join = user.get("joinDate") or ""
    return ok({"list": [{"id": "%s-%d" % (user["id"], y), "title": "入党%d周年" % n, "createTime": "%d%s 00:00:00" % (y, join[4:])}
                        for y, n in old_party_anniversaries(join, datetime.date.today())]})


@route("POST", r"saas/ua/api/unitactivity/birthdayblessing/list")
def birthday_members(req):
    """The unit's party members, the nearest party birthday first."""
    unit = req.store.get("units", str(req.params.get("unitId") or "-"))
    if not unit:
        return fail("组织不存在")
    today = datetime.date.today()

    def days_to(join):
        day = datetime.date.fromisoformat(join)
        next_day = day.replace(year=today.year) if day.replace(year=today.year) >= today else day.replace(year=today.year + 1)
        return (next_day - today).days
    rows = [u for u in req.store.find("users") if u.get("joinDate") and any(p["unitId"] == unit["id"] for p in u["posts"])]
    return ok([{"unitName": unit["name"], "userName": u["name"], "time": party_join_time(u), "icon": u.get("icon", ""),
                "sex": 100351 if u.get("sex") == 1 else 100352} for u in sorted(rows, key=lambda u: days_to(u["joinDate"]))])


# the older way: the branch committee (the post holders doing party work in the user's unit) and
# the reminder of its term's end, set in months ahead by one of them

DAY_MS = 24 * 3600 * 1000


def old_unit_term(store, unit_id):
    """The unit's term record: its end, its start (the term's years before it) and the months ahead to remind."""
    rep = next(iter(store.find("replacements", unitId=unit_id)), None)
    if not rep:
        return None
    months = (store.get("transitionreminds", unit_id) or {}).get("months", 3)
    end = rep["replacementTime"]
    return {"endTime": end, "selectedTime": end - rep["tenure"] * 365 * DAY_MS, "remindTime": end - months * 30 * DAY_MS}


@route("POST", r"mobile/v1/getleaders\.lm", auth=False)
def old_committee(req):
    user = old_user(req)
    unit = user.get("unitId") or "-"
    term = old_unit_term(req.store, unit)
    return ok(None) | {"datamap": [{"user_id": u["id"], "userIcon": u.get("icon", ""), "user_name": u["name"], "post_name": p["postName"],
                                    "last_replacement_time": term and term["selectedTime"]}
                                   for u in unit_members(req.store, unit) for p in u["posts"] if p["unitId"] == unit and p["partyWork"]]}


@route("GET", r"mobile/v1/getRemindInformation\.lm", auth=False)
def old_term_reminder(req):
    old_user(req)
    return ok(None) | {"trasitionInfo": old_unit_term(req.store, req.params.get("unitId") or "-")}


@route("POST", r"mobile/v1/remindUnitMembersTransition\.lm", auth=False)
def old_set_term_reminder(req):
    """One doing party work in the unit sets how many months before the term's end its members are reminded."""
    user, unit = old_user(req), req.params.get("unitId") or "-"
    if not any(p["unitId"] == unit and p["partyWork"] for p in user["posts"]):
        return fail("无权设置换届提醒")
    months = str(req.params.get("advanceTime") or "")
    if not months.isdigit() or not 0 < int(months) <= 12:
        return fail("提前提醒月数应为1到12")
    req.store.put("transitionreminds", {"id": unit, "months": int(months), "userId": user["id"]})
    return ok("")


# the older way: a branch's party group (党小组) and its members

@route("POST", r"mobile/v1/getGroupInfoByGroupId\.lm", auth=False)
def old_party_group(req):
    old_user_any(req)
    group = req.store.get("partygroups", str(req.params.get("groupId") or "-"))
    if not group:
        return fail("党小组不存在")
    users = [(req.store.get("users", m["userId"]), m["role"]) for m in group["members"]]
    return ok([{"userName": u["name"], "userTypeName": role, "userSex": u["sex"], "path": u.get("icon", ""),
                "joinTime": int(datetime.datetime.strptime(u["joinDate"], "%Y-%m-%d").timestamp() * 1000) if u.get("joinDate") else 0}
               for u, role in users if u])
