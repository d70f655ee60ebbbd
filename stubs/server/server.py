#!/usr/bin/env python3
"""Stand-in for the app's backend server (its hosts can't be had): a small working replacement on
this machine, loopback only. Every host of the app is served from one port and routed by path.
Answers the endpoints the jobs call from a store in --data DIR (sqlite), seeded from seed.json.

    python3 stubs/server/server.py --port N --data DIR    (port 0 = a free port)

Prints `LISTENING <port>` once it accepts requests; stops on SIGTERM/SIGINT. Envelope of the
saas calls: {"status", "result", "msg", "info"}; the OAuth token call answers plain OAuth JSON,
and its errors {"error", "error_description"} with HTTP 400 (TokenInterceptor shows them).
"""
import argparse, base64, datetime, hashlib, json, os, re, secrets, signal, sqlite3, sys, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, unquote, urlsplit

SEED = os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")


class Store:
    """Collections of JSON documents in one sqlite table."""

    def __init__(self, path):
        fresh = not os.path.exists(path)
        self.db = sqlite3.connect(path, check_same_thread=False, isolation_level=None)
        self.lock = threading.Lock()
        self.db.execute("CREATE TABLE IF NOT EXISTS docs (coll TEXT, id TEXT, body TEXT, PRIMARY KEY (coll, id))")
        if fresh:
            self.load(json.load(open(SEED, encoding="utf-8")))

    def load(self, seed):
        self.put("settings", dict(seed["settings"], id="main"))
        for coll in ("units", "versions", "banners", "cdkeys", "alivesets"):
            for i, doc in enumerate(seed[coll]):
                self.put(coll, dict(doc, id=doc.get("id", str(i + 1))))
        for user in seed["users"]:
            salt, password = secrets.token_hex(8), user.pop("password")
            self.put("users", dict(user, salt=salt, pwHash=hash_pw(password, salt)))
        counter = [0]

        def add_menus(nodes, parent):
            for sort, node in enumerate(nodes):
                counter[0] += 1
                url = node["url"] if parent is None else parent["url"] + "." + node["url"]
                doc = {"id": str(3000 + counter[0]), "parentId": parent and parent["id"], "name": node["name"],
                       "url": url, "sort": sort, "icon": node.get("icon", ""), "menuType": node.get("menuType", "")}
                self.put("menus", doc)
                add_menus(node.get("children", []), doc)
        add_menus(seed["menus"], None)

    def put(self, coll, doc):
        with self.lock:
            self.db.execute("INSERT INTO docs VALUES (?, ?, ?) ON CONFLICT (coll, id) DO UPDATE SET body = excluded.body",
                            (coll, doc["id"], json.dumps(doc)))
        return doc

    def get(self, coll, id):
        with self.lock:
            row = self.db.execute("SELECT body FROM docs WHERE coll = ? AND id = ?", (coll, id)).fetchone()
        return row and json.loads(row[0])

    def find(self, coll, **match):
        with self.lock:
            rows = self.db.execute("SELECT body FROM docs WHERE coll = ? ORDER BY rowid", (coll,)).fetchall()
        docs = [json.loads(r[0]) for r in rows]
        return [d for d in docs if all(d.get(k) == v for k, v in match.items())]

    def delete(self, coll, id):
        with self.lock:
            self.db.execute("DELETE FROM docs WHERE coll = ? AND id = ?", (coll, id))


def hash_pw(password, salt):
    return hashlib.pbkdf2_hmac("sha256", password.encode(), salt.encode(), 10000).hex()


class Reply(Exception):
    def __init__(self, code, body):
        self.code, self.body = code, body


def ok(result):
    return {"status": True, "result": result, "msg": "", "info": ""}


def fail(msg, info=""):
    return {"status": False, "result": None, "msg": msg, "info": info}


def oauth_error(error, description, code=400):
    return Reply(code, {"error": error, "error_description": description})


ROUTES = []


def route(method, pattern, auth=True):
    def wrap(fn):
        ROUTES.append((method, re.compile(pattern), fn, auth))
        return fn
    return wrap


# ---- start and login (J1-J3) ----

def find_user(store, key):
    """A user by mobile or 18-digit ID card number (upper-case X)."""
    key = (key or "").strip().upper()
    return next((u for u in store.find("users") if key and key in (u["mobile"], u["idCard"].upper())), None)


@route("POST", r"saas/uc/open/user/checkUcUserByKey/(?P<key>[^/]+)", auth=False)
def check_uc_user(req):
    # true: the user is in the user centre (new UI); false: unknown or still on the older platform
    user = find_user(req.store, req.path["key"])
    return ok(bool(user) and user["entry"] == "bp")


@route("POST", r"saas/uc/open/sysversion/sysversioncontrol/checkApkVersion", auth=False)
def check_apk_version(req):
    if not str(req.params.get("androidCode", "")).isdigit():
        return fail("缺少参数: androidCode")
    code = int(req.params["androidCode"])
    versions = [v for v in req.store.find("versions")
                if str(v["product"]) == str(req.params.get("product", v["product"]))
                and str(v["type"]) == str(req.params.get("type", v["type"]))]
    if not versions:
        return ok({"haveNew": 0, "haveToUp": 0, "androidCode": code, "androidName": req.params.get("androidName")})
    latest = max(versions, key=lambda v: v["androidCode"])
    new = latest["androidCode"] > code
    result = {k: latest[k] for k in ("androidCode", "androidName", "versionDescribe", "filePath", "createAt",
                                     "remindTimes", "remindDays") if k in latest}
    return ok(dict(result, haveNew=int(new), haveToUp=int(new and code < latest.get("minCode", 0))))


@route("POST", r"saas/uc/user/securityCode/send", auth=False)
def send_code(req):
    mobile, kind = req.params.get("mobile", ""), req.params.get("type", "")
    if not re.fullmatch(r"1\d{10}", mobile):
        return fail("请输入正确的手机号")
    if kind in ("100002", "100003") and not find_user(req.store, mobile):
        return fail("该手机号未注册")
    if kind == "100004" and find_user(req.store, mobile):
        return fail("该手机号已注册")
    rule = req.store.get("settings", "main")["smsCode"]
    code = mobile[-rule["length"]:]
    req.store.put("smscodes", {"id": mobile + ":" + kind, "code": code, "expires": time.time() + rule["seconds"]})
    print("SMS", mobile, kind, code, flush=True)  # the SMS gateway of this stand-in
    return ok(True)


def take_code(store, mobile, kind, code):
    sent = store.get("smscodes", mobile + ":" + kind)
    if not sent or sent["code"] != code or sent["expires"] < time.time():
        return False
    store.delete("smscodes", sent["id"])
    return True


@route("POST", r"saas/uaa/oauth/token", auth=False)
def token(req):
    p, store = req.params, req.store
    grant = p.get("grant_type")
    if grant == "password":
        user = find_user(store, p.get("username"))
        if not user or hash_pw(p.get("password", ""), user["salt"]) != user["pwHash"]:
            raise oauth_error("invalid_grant", "用户名或密码错误")
    elif grant == "sms_code":
        user = find_user(store, p.get("username"))
        if not user or not take_code(store, user["mobile"], "100002", p.get("smscode", "")):
            raise oauth_error("invalid_grant", "验证码错误或已失效")
    elif grant == "refresh_token":
        old = store.find("tokens", refresh=p.get("refresh_token"))
        if not p.get("refresh_token") or not old or old[0]["refreshExpires"] < time.time():
            raise oauth_error("invalid_grant", "登录已失效，请重新登录")
        user = store.get("users", old[0]["userId"])
    else:
        raise oauth_error("unsupported_grant_type", "不支持的登录方式")
    # one session per user: a login elsewhere makes the earlier tokens answer 401
    for t in store.find("tokens", userId=user["id"]):
        store.delete("tokens", t["id"])
    s, now = store.get("settings", "main"), time.time()
    t = store.put("tokens", {"id": secrets.token_hex(16), "refresh": secrets.token_hex(16), "userId": user["id"],
                             "expires": now + s["accessTokenSeconds"], "refreshExpires": now + s["refreshTokenSeconds"]})
    user["lastLogin"] = dict({k: p.get(k) for k in ("appVersion", "phoneType", "osVersion", "longitude", "latitude")},
                             grant=grant, time=int(now))
    store.put("users", user)
    return Reply(200, {"access_token": t["id"], "token_type": "bearer", "refresh_token": t["refresh"],
                       "expires_in": s["accessTokenSeconds"], "scope": "all", "userId": user["id"]})


def user_info(store, user):
    units = {u["id"]: u for u in store.find("units")}
    posts = [p for p in user["posts"] if p["unitId"] in units]
    here = [p for p in posts if p["unitId"] == user["unitId"]]
    unit = units.get(user["unitId"]) or {}
    join, today = user.get("joinDate"), datetime.date.today()
    birthday = bool(join) and join[5:] == today.isoformat()[5:]
    unit_list = []
    for p in posts:
        u = units[p["unitId"]]
        unit_list.append({"id": u["id"], "name": u["name"], "unitType": u["unitType"], "parentId": u["parentId"],
                          "longitude": u["longitude"], "latitude": u["latitude"], "postName": p["postName"],
                          "isPartyWork": p["partyWork"], "isLeaf": not any(x["parentId"] == u["id"] for x in units.values())})
    return {"userId": user["id"], "name": user["name"], "mobile": user["mobile"], "idCard": user["idCard"],
            "sex": user["sex"], "icon": user.get("icon", ""), "accid": "im" + user["id"],
            "unitId": unit.get("id", ""), "unitName": unit.get("name", ""), "unitType": unit.get("unitType", 0),
            "postStr": ",".join(p["postName"] for p in here),
            "isPartyWork": any(p["partyWork"] for p in here), "isFirstSecretary": any(p["firstSecretary"] for p in here),
            "isLeader": any(p["leader"] for p in here), "unitList": unit_list,
            "applyList": store.find("applies", userId=user["id"], status="pending"),
            "joinBirthday": 2 if birthday else 1,
            "ucCardBirthdayVo": {"id": "%s-%d" % (user["id"], today.year), "joinDate": join,
                                 "years": today.year - int(join[:4])} if birthday else None}


@route("GET", r"saas/uc/api/banner/app-use/latest/(?P<type>\d+)/get")
def latest_banners(req):
    now = time.strftime("%Y-%m-%d %H:%M:%S")
    return ok([b for b in req.store.find("banners", bannerType=int(req.path["type"]), isPublished=1)
               if b["startTime"] <= now <= b["endTime"]])


@route("GET", r"saas/app/api/user/currentInfo")
def current_info(req):
    return ok(user_info(req.store, req.user))


@route("GET", r"saas/uc/api/imtoken/uc-user-im-token/getUserIMToken/(?P<userId>[^/]+)")
def im_token(req):
    if req.path["userId"] != req.user["id"]:
        return fail("无权获取该用户的通信账号")
    doc = req.store.get("imtokens", req.user["id"]) or req.store.put(
        "imtokens", {"id": req.user["id"], "accid": "im" + req.user["id"], "token": secrets.token_hex(16)})
    return ok(doc["token"])


@route("GET", r"saas/uc/api/permission/menus/unit/(?P<unitId>[^/]+)/user/(?P<userId>[^/]+)/app")
def app_menus(req):
    unit, user = req.path["unitId"], req.user
    if req.path["userId"] != user["id"] or (unit != "0" and unit not in [p["unitId"] for p in user["posts"]]):
        return fail("无权访问该组织的菜单")
    menus = req.store.find("menus")

    def tree(parent):
        return [dict(m, children=tree(m["id"])) for m in sorted(menus, key=lambda m: m["sort"]) if m["parentId"] == parent]
    code = req.params.get("code")
    if not code:
        return ok(tree(None))
    node = [m for m in menus if m["url"] == code]
    return ok(tree(node[0]["id"]) if node else [])


# ---- account, profile, security, settings (J4-J13) ----

@route("POST", r"saas/uc/user/register/simple", auth=False)
def register(req):
    p = req.params
    if not take_code(req.store, p.get("mobile", ""), "100004", p.get("code", "")):
        return fail("验证码错误或已失效")
    if not re.fullmatch(r"(?=.*[A-Za-z])(?=.*\d).{6,16}", p.get("password", "")):
        return fail("密码需为6-16位字母和数字组合")
    uid = str(max(int(u["id"]) for u in req.store.find("users")) + 1)
    salt = secrets.token_hex(8)
    req.store.put("users", {"id": uid, "name": p["mobile"], "mobile": p["mobile"], "idCard": "", "sex": 1, "entry": "bp",
                            "joinDate": None, "unitId": "", "posts": [], "createBy": p.get("createBy"),
                            "salt": salt, "pwHash": hash_pw(p["password"], salt)})
    return ok(int(uid))


@route("POST", r"saas/uc/user/resetPassword", auth=False)
def reset_password(req):
    p, user = req.params, find_user(req.store, req.params.get("mobile"))
    if not user or not take_code(req.store, user["mobile"], "100003", p.get("code", "")):
        return fail("验证码错误或已失效")
    user["salt"] = secrets.token_hex(8)
    user["pwHash"] = hash_pw(p.get("password", ""), user["salt"])
    req.store.put("users", user)
    return ok(True)


@route("POST", r"saas/uaa/oauth/removeToken")
def logout(req):
    for t in req.store.find("tokens", userId=req.user["id"]):
        req.store.delete("tokens", t["id"])
    return ok(True)


@route("GET", r"saas/uc/api/user/me/base")
def me_base(req):
    u, units = req.user, {x["id"]: x for x in req.store.find("units")}
    d = u.get("detail", {})
    return ok({"icon": u.get("icon", ""), "name": u["name"], "sex": u["sex"], "sexStr": "男" if u["sex"] == 1 else "女",
               "mobile": u["mobile"], "idcard": u["idCard"], "detail": d,
               "leaderPostList": [{"postName": p["postName"], "unitName": units[p["unitId"]]["name"]}
                                  for p in u["posts"] if p["unitId"] in units],
               "postList": [{"postSequence": p["postName"]} for p in u["posts"]],
               "partyUnit": {"name": units.get(u["unitId"], {}).get("name", "")},
               "partyMember": {"joinTime": u.get("joinDate"), "positiveTime": u.get("positiveDate")}})


@route("POST", r"saas/uc/api/user/update/me")
def update_me(req):
    u, p = req.user, req.params
    if p.get("mobile") and p["mobile"] != u["mobile"]:
        if find_user(req.store, p["mobile"]):
            return fail("该手机号已被使用")
        if not take_code(req.store, p["mobile"], "100006", p.get("code", "")):
            return fail("验证码错误或已失效")
        u["mobile"] = p["mobile"]
    u["detail"] = dict(u.get("detail", {}), **{k: p[k] for k in ("address", "addressId", "signature") if p.get(k)})
    req.store.put("users", u)
    return ok(True)


@route("POST", r"saas/uc/api/user/update/icon")
def update_icon(req):
    req.user["icon"] = req.params.get("icon", "")
    req.store.put("users", req.user)
    return ok(True)


@route("POST", r"saas/uc/api/user/securityCode/send")
def send_own_code(req):
    # 100006: a new mobile of one's own; 100005 (pay password) and 100007 (the security check) always
    # go to the user's own mobile
    kind = req.params.get("type", "")
    req.params["mobile"] = req.user["mobile"] if kind in ("100005", "100007") else req.params.get("mobile", "")
    return send_code(req)


@route("GET", r"saas/uc/api/user/security/completeButton")
def security_complete(req):
    return ok(req.user.get("securityUntil", 0) > time.time())


@route("POST", r"saas/uc/api/user/security/verifyCode")
def security_verify(req):
    if not take_code(req.store, req.user["mobile"], "100007", req.params.get("code", "")):
        return ok(False)
    req.user["securityUntil"] = time.time() + req.store.get("settings", "main").get("securitySeconds", 1800)
    req.store.put("users", req.user)
    return ok(True)


def configs(req, keys):
    """Config values by key ("app*" = every key starting with app); {base} is this server's root."""
    base = "http://%s/" % req.host
    items = req.store.get("settings", "main").get("configs", {})
    hit = {k: v for k, v in items.items() for key in keys.split(",") if k == key or key.endswith("*") and k.startswith(key[:-1])}
    return {k: v if isinstance(v, str) else json.dumps(v, ensure_ascii=False) for k, v in hit.items()}, base


@route("GET", r"saas/uc/api/unitcfg/map")
def unit_config(req):
    found, base = configs(req, req.params.get("keys", ""))
    return ok(json.dumps({k: v.replace("{base}", base) for k, v in found.items()}, ensure_ascii=False))


@route("GET", r"saas/uc/open/unitcfg/map", auth=False)
def open_config(req):
    found, base = configs(req, req.params.get("keys", ""))
    return ok({k: v.replace("{base}", base) for k, v in found.items()})


@route("POST", r"saas/pd/api/score/score-task-info/tasklist")
def integral_tasks(req):
    # the red-heart tasks the app counts (loaded after every login)
    return ok(req.store.find("integralTasks"))


# ---- favourites (J133), QR code (J128) ----

@route("POST", r"saas/uc/api/common/operation/new")
def add_operation(req):
    p = dict(req.params, userId=req.user["id"])
    p["id"] = "%s:%s:%s" % (p["userId"], p.get("type"), p.get("businessId"))
    req.store.put("operations", p)
    return ok(True)


@route("GET", r"saas/uc/api/common/operation/list/page/(?P<userId>[^/]+)/type/(?P<type>\d+)/collections")
def collections(req):
    ops = [o for o in req.store.find("operations", userId=req.user["id"]) if str(o.get("type")) == req.path["type"]]
    page, size = int(req.params.get("page", 1)), int(req.params.get("pageSize", 10))
    recs = [dict(o.get("business") or {}, id=o["businessId"]) for o in reversed(ops)]
    return ok({"records": recs[(page - 1) * size:page * size], "total": len(recs), "current": page,
               "pages": (len(recs) + size - 1) // size})


@route("POST", r"saas/uc/api/common/operation/delete/user/(?P<userId>[^/]+)")
def delete_operation(req):
    oid = "%s:%s:%s" % (req.user["id"], req.params.get("type"), req.params.get("businessId"))
    if not req.store.get("operations", oid):
        return fail("该收藏不存在")
    req.store.delete("operations", oid)
    return ok("")


@route("POST", r"saas/app/api/scanQR/login")
def scan_login(req):
    q = req.store.get("qrlogins", req.params.get("qruuid", ""))
    if not q or q["expires"] < time.time():
        return fail("二维码已失效，请刷新后重试")
    req.store.put("qrlogins", dict(q, userId=req.user["id"], confirmed=True))
    return ok(True)


# ---- message tab notices, wallet and pay password (J113, J124-J126) ----

NOTICE_KINDS = (("BIRTHDAY", "生日祝福"), ("SYS_MESSAGE", "系统通知"), ("WORK_NOTIFY", "工作通知"), ("LIVE", "直播预告"))


def notice_of(req, kind, name):
    """The user's notice assistant of one kind, made on first use."""
    nid = "%s-%s" % (req.user["id"], kind)
    return req.store.get("notices", nid) or req.store.put("notices", {
        "id": nid, "userId": req.user["id"], "kind": kind, "name": name, "icon": "", "unitId": req.user.get("unitId", ""),
        "latestMsg": "", "unread": 0, "top": False, "disturb": False, "display": True, "createTime": 0})


@route("GET", r"saas/msg/api/msgnotice/msg-notice/index")
def notices(req):
    found = [notice_of(req, kind, name) for kind, name in NOTICE_KINDS]
    return ok([n for n in found if n["display"]])


@route("POST", r"saas/msg/api/msgnotice/msg-notice-recv-display/msgNoticeSet")
def notice_set(req):
    p = req.params
    n = req.store.get("notices", str(p.get("msgNoticeId", "")))
    if not n or n["userId"] != req.user["id"]:
        return fail("消息助手不存在")
    for key in ("display", "disturb", "top"):
        if p.get(key) is not None:
            n[key] = bool(int(p[key]))
    req.store.put("notices", n)
    return ok(True)


def account_of(req):
    return req.store.get("accounts", req.user["id"]) or req.store.put(
        "accounts", {"id": req.user["id"], "balance": 0.0, "payPwd": None, "salt": secrets.token_hex(4)})


def add_record(req, account, op, amount, subject, related):
    """op 1 = income, 2 = expense; usableAmount is the balance after it."""
    rid = str(len(req.store.find("accountrecords")) + 1)
    return req.store.put("accountrecords", {
        "id": rid, "userId": req.user["id"], "op": op, "opName": "收入" if op == 1 else "支出",
        "opAmount": "%.2f" % amount, "usableAmount": account["balance"], "subject": subject, "relatedNo": related,
        "modifyAt": time.strftime("%Y-%m-%d %H:%M:%S")})


def issue_pay_ticket(req):
    """A one-time ticket proving the SMS code or the old password, needed to set a new password."""
    ticket = secrets.token_hex(8)
    req.store.put("payticket", {"id": req.user["id"], "ticket": ticket, "expires": time.time() + 600})
    return ticket


def take_pay_ticket(req, ticket):
    t = req.store.get("payticket", req.user["id"])
    if not t or t["ticket"] != ticket or t["expires"] < time.time():
        return False
    req.store.delete("payticket", t["id"])
    return True


@route("GET", r"saas/pd/api/account/user-account/accountTotal")
def account_total(req):
    return ok(account_of(req)["balance"])


@route("GET", r"saas/pd/api/account/user-account/isHavePassword")
def has_pay_password(req):
    a = account_of(req)
    return ok({"isHavePassword": "true" if a["payPwd"] else "false", "salt": a["salt"]})


@route("POST", r"saas/pd/api/account/user-account/isTrueOfCode")
def pay_code(req):
    if not take_code(req.store, req.user["mobile"], "100005", str(req.params.get("code", ""))):
        return fail("验证码错误")
    return ok(issue_pay_ticket(req))


@route("POST", r"saas/pd/api/account/user-account/isTrueOfOldPassport")
def pay_old_password(req):
    a = account_of(req)
    if not a["payPwd"] or a["payPwd"] != req.params.get("oldPassword"):
        return fail("支付密码错误")
    return ok(issue_pay_ticket(req))


@route("POST", r"saas/pd/api/account/user-account/(?P<op>setPassword|updatePassword)")
def pay_set_password(req):
    p = req.params
    if not re.fullmatch(r"[A-Za-z0-9+/=]{4,}", str(p.get("password", ""))):
        return fail("支付密码格式不正确")
    if not take_pay_ticket(req, str(p.get("userCode", ""))):
        return fail("验证已失效，请重新验证")
    a = account_of(req)
    a["payPwd"] = p["password"]
    req.store.put("accounts", a)
    return ok(True)


@route("GET", r"saas/pd/api/account/user-account-record/userAccountInfo")
def account_records(req):
    page, size = max(int(req.params.get("page", 1)), 1), max(int(req.params.get("pageSize", 20)), 1)
    rows = sorted(req.store.find("accountrecords", userId=req.user["id"]), key=lambda r: int(r["id"]), reverse=True)
    return ok({"records": rows[(page - 1) * size: page * size], "total": len(rows), "size": size, "current": page,
               "pages": max((len(rows) + size - 1) // size, 1)})


@route("GET", r"saas/pd/api/account/user-account-record/accountDetail")
def account_record(req):
    r = req.store.get("accountrecords", str(req.params.get("id", "")))
    return ok(r) if r and r["userId"] == req.user["id"] else fail("记录不存在")


@route("POST", r"saas/pd/api/account/cdkey/convert")
def cdkey_convert(req):
    card = req.store.get("cdkeys", str(req.params.get("id", "")))
    if not card or card.get("usedBy"):
        return fail("兑换码无效或已使用")
    if card["password"] != req.params.get("password"):
        return fail("兑换密码错误")
    card["usedBy"] = req.user["id"]
    req.store.put("cdkeys", card)
    a = account_of(req)
    a["balance"] = round(a["balance"] + float(card["amount"]), 2)
    req.store.put("accounts", a)
    add_record(req, a, 1, float(card["amount"]), card.get("cause", "福利兑换"), card["code"])
    return ok(True)


@route("POST", r"saas/pd/api/account/cdkey/(?P<code>[^/]+)")
def cdkey_detail(req):
    card = next((c for c in req.store.find("cdkeys") if c["code"] == req.path["code"]), None)
    if not card or card.get("usedBy"):
        return fail("兑换码无效或已使用")
    return ok({k: card[k] for k in ("id", "unitName", "amount", "validity", "cause")})


@route("POST", r"saas/pd/api/sign/account/trade/new")
def trade_new(req):
    goods = req.params.get("details") or []
    total = round(sum(float(g.get("price", 0)) * int(g.get("quantity", 1)) for g in goods), 2)
    tid = "T%d" % (len(req.store.find("trades")) + 1)
    details = [dict(g, tradeId=tid) for g in goods]
    return ok(req.store.put("trades", {"id": tid, "userId": req.user["id"], "orderId": req.params.get("orderId", tid),
                                       "outTradeNo": req.params.get("outTradeNo", tid), "subject": req.params.get("subject", "商品"),
                                       "totalAmount": total, "amount": total, "details": details, "paid": False}))


@route("POST", r"saas/pd/api/account/account-trade/trade/complete")
def trade_complete(req):
    t = req.store.get("trades", str(req.params.get("tradeId", "")))
    if not t or t["userId"] != req.user["id"] or t["paid"]:
        return fail("订单不存在或已支付")
    a = account_of(req)
    if not a["payPwd"] or a["payPwd"] != req.params.get("password"):
        return fail("支付密码错误")
    if a["balance"] < t["totalAmount"]:
        return fail("余额不足")
    a["balance"] = round(a["balance"] - t["totalAmount"], 2)
    req.store.put("accounts", a)
    t["paid"] = True
    req.store.put("trades", t)
    add_record(req, a, 2, t["totalAmount"], t["subject"], t["outTradeNo"])
    return ok(True)


# ---- older version: login (mobile/*.lm, form fields; passwords and tokens in two Base64 layers) ----

def b64twice(text):
    return base64.b64encode(base64.b64encode(text.encode()).decode().encode()).decode()


def unb64twice(text):
    try:
        return base64.b64decode(base64.b64decode(text or "", validate=True), validate=True).decode()
    except ValueError:
        return None


def old_session(req, user):
    """A new session (one per user, as in the current API) and the user as the older login answers it."""
    for t in req.store.find("tokens", userId=user["id"]):
        req.store.delete("tokens", t["id"])
    s, now = req.store.get("settings", "main"), time.time()
    t = req.store.put("tokens", {"id": secrets.token_hex(16), "refresh": secrets.token_hex(16), "passport": secrets.token_hex(16),
                                 "userId": user["id"], "expires": now + s["accessTokenSeconds"],
                                 "refreshExpires": now + s["refreshTokenSeconds"]})
    user["lastLogin"] = dict({k: req.params.get(k) for k in ("appVersion", "phoneType", "osVersion", "locationX", "locationY")},
                             grant="old", time=int(now))
    req.store.put("users", user)
    info = user_info(req.store, user)
    post = next((p for p in user["posts"] if p["unitId"] == user["unitId"]), None)
    join = user.get("joinDate") or ""
    return ok({"userId": user["id"], "userName": user["name"], "userMobileNumber": user["mobile"], "userIdcard": user["idCard"],
               "userToken": b64twice(t["id"]), "wyImToken": t["id"], "unitId": info["unitId"], "unitName": info["unitName"],
               "fileUrl": user.get("icon", ""), "rolesName": info["postStr"], "pId": info["unitId"], "permissionId": info["unitId"],
               "passport": t["passport"], "postName": info["postStr"], "postType": 1 if info["isPartyWork"] else 0,
               "postId": 0 if post is None else 1, "userType": 0, "sex": user["sex"], "joinYear": int(join[:4]) if join else 0,
               "joinBirthday": info["joinBirthday"], "minimalism": 0, "isMultiplePost": int(len(user["posts"]) > 1),
               "appVersion": int(req.params.get("appVersion") or 0), "leAnDispatchUser": False, "infoCardBirthdayId": ""})


@route("POST", r"mobile/new/login\.lm", auth=False)
def old_login(req):
    p = req.params
    user = find_user(req.store, p.get("userPhonenumber"))
    if str(p.get("checkType")) == "3":
        if not user or not take_code(req.store, user["mobile"], "100002", p.get("userPsd", "")):
            return fail("验证码错误或已失效", "14")
    elif not user or hash_pw(unb64twice(p.get("userPsd")) or "", user["salt"]) != user["pwHash"]:
        return fail("用户名或密码错误", "5")
    return old_session(req, user)


@route("POST", r"mobile/new/passportLogin\.lm", auth=False)
def old_passport_login(req):
    t = next(iter(req.store.find("tokens", passport=req.headers.get("passport"))), None) if req.headers.get("passport") else None
    if not t or t["refreshExpires"] < time.time():
        return fail("该Token已经过期，请重新登录！", "8")
    return old_session(req, req.store.get("users", t["userId"]))


def old_user(req):
    """The user of an older call, from its uuid field (the token the older login handed out)."""
    t = req.store.get("tokens", req.params.get("uuid") or "-")
    if not t or t["expires"] < time.time():
        raise Reply(200, fail("该Token已经过期，请重新登录！", "8"))
    return req.store.get("users", t["userId"])


@route("POST", r"mobile/v1/checkNewVersion\.lm", auth=False)
def old_check_version(req):
    code = int(req.params.get("versionCode") or 0)
    latest = max(req.store.find("versions"), key=lambda v: v["androidCode"], default=None)
    new = bool(latest) and latest["androidCode"] > code
    return ok({"haveNew": new, "haveToUp": new and code < latest.get("minCode", 0), "code": latest["androidCode"] if latest else code,
               "url": latest.get("filePath", "") if latest else "", "mes": latest.get("versionDescribe", "") if latest else "",
               "androidVersionName": latest.get("androidName", "") if latest else ""})


OLD_TASKS = [("APP_DAYDL", "每日登录", 1), ("APP_DAYQD", "每日签到", 1), ("APP_LLNEWSZX", "浏览新闻资讯", 1),
             ("APP_STUDYEDU", "学习教育", 2), ("APP_WSUSERINFO", "完善个人信息", 5), ("APP_XX_JYXC", "建言献策", 2)]


@route("POST", r"integral/task/codelist\.score", auth=False)
def old_integral_tasks(req):
    user, today = old_user(req), datetime.date.today().isoformat()
    done = {d["code"] for d in req.store.find("integral", userId=user["id"], day=today)}
    return ok([{"taskCode": c, "taskName": n, "score": sc, "state": int(c in done), "finish": c in done} for c, n, sc in OLD_TASKS])


@route("POST", r"integral/task/donetask\.score", auth=False)
def old_integral_done(req):
    user, today, code = old_user(req), datetime.date.today().isoformat(), req.params.get("taskCode", "")
    if code not in {c for c, _, _ in OLD_TASKS}:
        return fail("没有这个积分任务")
    req.store.put("integral", {"id": "%s:%s:%s" % (user["id"], today, code), "userId": user["id"], "day": today, "code": code})
    return ok("")


# ---- live classroom (J130-J132) ----

def page_of(rows, params):
    page, size = max(int(params.get("page", 1)), 1), max(int(params.get("pageSize", 20)), 1)
    return {"records": rows[(page - 1) * size: page * size], "total": len(rows), "size": size, "current": page,
            "pages": max((len(rows) + size - 1) // size, 1)}


@route("POST", r"saas/co/api/alive/alive-set/listPage")
def alive_sets(req):
    """Live settings of a kind: 1 quick comments, 2 gifts, 3 the live mode (value)."""
    kind = int(req.params.get("type", 0))
    return ok(page_of([a for a in req.store.find("alivesets") if int(a["type"]) == kind], req.params))


@route("POST", r"saas/co/api/alive/alive-room/start")
def alive_start(req):
    p, now = req.params, time.strftime("%Y-%m-%d %H:%M:%S")
    room = {k: p.get(k) for k in ("txRoomId", "roomName", "url", "designeeUserIds")}
    room.update(id=str(len(req.store.find("liverooms")) + 1), userId=req.user["id"], userName=req.user["name"],
                unitId=req.user.get("unitId", ""), startTime=now, endTime=None, audience={}, giftCounts=[])
    req.store.put("liverooms", room)
    return ok(room["id"])


def live_room(req):
    p = req.params
    return req.store.get("liverooms", str(p.get("id") or p.get("roomId") or p.get("", "")))


@route("POST", r"saas/co/api/alive/alive-room/end")
def alive_end(req):
    room = live_room(req)
    if not room or room["userId"] != req.user["id"]:
        return fail("直播间不存在")
    room.update(endTime=time.strftime("%Y-%m-%d %H:%M:%S"), audienceCount=req.params.get("audienceCount", 0),
                giftCounts=req.params.get("giftCounts", room["giftCounts"]))
    req.store.put("liverooms", room)
    return ok(room["id"])


@route("POST", r"saas/co/api/alive/alive-room/getInfo")
def alive_info(req):
    room = live_room(req)
    return ok(room) if room else fail("直播间不存在")


@route("POST", r"saas/co/api/alive/alive-room-join/save")
def alive_join(req):
    room = live_room(req)
    if not room or room["endTime"]:
        return fail("直播已结束")
    if int(req.params.get("isJoin", 1)):
        room["audience"][req.user["id"]] = {"userId": req.user["id"], "userName": req.user["name"], "join": 1,
                                            "unitId": req.user.get("unitId", ""), "sex": req.user.get("sex", 1)}
    else:
        room["audience"].pop(req.user["id"], None)
    req.store.put("liverooms", room)
    return ok(str(len(room["audience"])))


@route("POST", r"saas/co/api/alive/alive-room/listPage")
def alive_watch_list(req):
    rows = [r for r in req.store.find("liverooms") if not r["endTime"]]
    return ok(page_of(rows[::-1], req.params))


@route("POST", r"saas/co/api/alive/alive-room/myListPage")
def alive_my_list(req):
    rows = [r for r in req.store.find("liverooms", userId=req.user["id"]) if r["endTime"]]
    return ok(page_of(rows[::-1], req.params))


@route("POST", r"saas/co/api/alive/alive-room/listCount")
def alive_count(req):
    return ok(len([r for r in req.store.find("liverooms") if not r["endTime"]]))


@route("POST", r"saas/co/api/alive/alive-room/myTotalInfo")
def alive_total(req):
    mine = [r for r in req.store.find("liverooms", userId=req.user["id"]) if r["endTime"]]
    return ok({"total": len(mine), "audienceCount": sum(int(r.get("audienceCount") or 0) for r in mine)})


# ---- chat: people, personal page, call robot (J114-J118) ----

def member_of(store, user):
    units = {u["id"]: u for u in store.find("units")}
    top = user["posts"][0] if user["posts"] else None
    return {"id": user["id"], "userName": user["name"], "name": user["name"], "sex": user["sex"], "icon": user.get("icon", ""),
            "accid": "im" + user["id"], "unitId": user.get("unitId", ""),
            "highestPost": {"name": top["postName"], "postSequence": top["postName"]} if top else None,
            "partyMember": {"joinTime": user.get("joinDate")},
            "leaderPostList": [{"postName": p["postName"], "unitName": units[p["unitId"]]["name"]}
                               for p in user["posts"] if p.get("leader") and p["unitId"] in units]}


@route("POST", r"saas/uc/api/user/query/list")
def query_members(req):
    """Users by IM account (accidList), by unit (unitId) or by name or mobile (keyword)."""
    p, users = req.params, req.store.find("users")
    if p.get("accidList"):
        users = [u for u in users if "im" + u["id"] in p["accidList"]]
    if p.get("unitId"):
        users = [u for u in users if u.get("unitId") == p["unitId"] or any(x["unitId"] == p["unitId"] for x in u["posts"])]
    if p.get("keyword"):
        users = [u for u in users if p["keyword"] in u["name"] or p["keyword"] in u["mobile"]]
    return ok([member_of(req.store, u) for u in users])


@route("GET", r"saas/mgt/api/content/user/qaMomentsCount/(?P<userId>[^/]+)")
def qa_moments_count(req):
    uid = req.path["userId"]
    return ok({"momentsCount": len(req.store.find("circles", userId=uid)), "qaCount": len(req.store.find("answers", userId=uid))})


@route("POST", r"mobile/v1/robotbeeper/checkopen\.lm")
def robot_check(req):
    """The call robot is open towards every account of this server."""
    return ok({"checkOpen": 1 if req.store.get("users", str(req.params.get("receiverId", "")).replace("im", "", 1)) else 0})


@route("POST", r"mobile/v1/robotbeeper/sendContent\.lm")
def robot_send(req):
    """The robot's notice to the receiver (its phone call in the real service) is kept."""
    p = req.params
    if not p.get("content"):
        return fail("通知内容不能为空")
    return ok(req.store.put("robotcalls", {"id": str(len(req.store.find("robotcalls")) + 1), "from": req.user["id"],
                                           "receiverId": p.get("receiverId"), "content": p["content"]})["id"])


# ---- notices: publish and read (J34, J35) ----

@route("POST", r"saas/co/api/notice/infonotice/insertSelective")
def notice_insert(req):
    p, u = req.params, req.user
    if not str(p.get("title", "")).strip():
        return fail("请输入通知标题")
    doc = {k: p.get(k) for k in ("title", "text", "attInfo", "isRange", "gmtEnd", "isMessage", "noticeType", "notifyUser")}
    doc.update(id=str(len(req.store.find("infonotices")) + 1), createUserId=u["id"], userName=u["name"],
               unitId=u.get("unitId", ""), unitName=u.get("unitName", ""), state=0 if p.get("isDraft") else 1,
               isDraft=int(p.get("isDraft") or 0), gmtCreate=time.strftime("%Y-%m-%d %H:%M:%S"),
               gmtPublish=p.get("gmtPublish") or time.strftime("%Y-%m-%d %H:%M:%S"))
    return ok(req.store.put("infonotices", doc))


def notices_newest_first(rows):
    return sorted(rows, key=lambda n: int(n["id"]), reverse=True)


@route("POST", r"saas/co/api/notice/infonotice/app/getNoticeListByUserId/(?P<userId>[^/]+)")
def notices_received(req):
    """Published notices that name the user among their recipients."""
    uid = req.path["userId"]
    rows = [n for n in req.store.find("infonotices", state=1)
            if any(str(r.get("userId")) == uid for r in (n.get("notifyUser") or []))]
    return ok(page_of(notices_newest_first(rows), req.params))


@route("POST", r"saas/co/api/notice/infonotice/getVisualNoticeByUnitId")
def notices_of_unit(req):
    """The notices of the user's unit in the given state, optionally matching a title."""
    state, title = int(req.params.get("state", 1)), req.params.get("title") or ""
    rows = [n for n in req.store.find("infonotices", unitId=req.user.get("unitId", ""))
            if n["state"] == state and title in n["title"]]
    return ok(page_of(notices_newest_first(rows), req.params))


@route("GET", r"saas/co/api/notice/infonotice/selectByPrimaryKey/(?P<id>[^/]+)")
def notice_info(req):
    n = req.store.get("infonotices", req.path["id"])
    return ok(n) if n else fail("通知不存在")


# ---- HTTP plumbing ----

class Request:
    def __init__(self, store, params, path, user, host="", headers=None):
        self.store, self.params, self.path, self.user, self.host = store, params, path, user, host
        self.headers = headers or {}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def dispatch(self, method):
        url = urlsplit(self.path)
        path = re.sub("/+", "/", url.path).strip("/")
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        params = dict(parse_qsl(url.query))
        try:
            body = json.loads(raw) if raw.lstrip()[:1] in ("{", "[") else dict(parse_qsl(raw))
            params.update(body if isinstance(body, dict) else {"body": body})
            for m, pattern, fn, auth in ROUTES:
                match = pattern.fullmatch(path)
                if m == method and match:
                    user = self.auth_user() if auth else None
                    out = fn(Request(self.server.store, params, {k: unquote(v) for k, v in match.groupdict().items()}, user,
                                     self.headers.get("Host", ""), self.headers))
                    raise out if isinstance(out, Reply) else Reply(200, out)
            raise Reply(404, {"error": "not_found", "error_description": "没有这个接口: " + path})
        except Reply as r:
            self.send(r.code, r.body)
        except Exception as e:
            self.send(500, fail("服务器错误: %r" % e))

    def auth_user(self):
        value = (self.headers.get("Authorization") or "").split()
        t = self.server.store.get("tokens", value[-1]) if value else None
        if not t or t["expires"] < time.time():
            raise oauth_error("invalid_token", "登录已失效，请重新登录", 401)
        return self.server.store.get("users", t["userId"])

    def send(self, code, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.command, self.path))


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=0)
    ap.add_argument("--data", required=True)
    args = ap.parse_args()
    os.makedirs(args.data, exist_ok=True)
    server = ThreadingHTTPServer(("localhost", args.port), Handler)
    server.store = Store(os.path.join(args.data, "backend.db"))
    stop = lambda *_: threading.Thread(target=server.shutdown).start()
    signal.signal(signal.SIGTERM, stop)
    signal.signal(signal.SIGINT, stop)
    print("LISTENING", server.server_address[1], flush=True)
    server.serve_forever()
    server.server_close()


if __name__ == "__main__":
    main()
