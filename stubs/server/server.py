#!/usr/bin/env python3
"""Stand-in for the app's backend server (its hosts can't be had): a small working replacement on
this machine, loopback only. Every host of the app is served from one port and routed by path.
Answers the endpoints the jobs call from a store in --data DIR (sqlite), seeded from seed.json.

    python3 stubs/server/server.py --port N --data DIR    (port 0 = a free port)

Prints `LISTENING <port>` once it accepts requests; stops on SIGTERM/SIGINT. Envelope of the
saas calls: {"status", "result", "msg", "info"}; the OAuth token call answers plain OAuth JSON,
and its errors {"error", "error_description"} with HTTP 400 (TokenInterceptor shows them).
"""
import argparse, datetime, hashlib, json, os, re, secrets, signal, sqlite3, sys, threading, time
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
        for coll in ("units", "versions", "banners"):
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
    if kind == "100002" and not find_user(req.store, mobile):
        return fail("该手机号未注册")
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


# ---- HTTP plumbing ----

class Request:
    def __init__(self, store, params, path, user):
        self.store, self.params, self.path, self.user = store, params, path, user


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
                    out = fn(Request(self.server.store, params, {k: unquote(v) for k, v in match.groupdict().items()}, user))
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
