# h-todo: todo and calendar (J48-J50), priority work (J104, J105), duty report (J106), poverty relief
# (J101), warnings (J102) and the village modules (J93-J100, J103). Runs inside server.py's module.

# --- J48 todo list and month view ---

@route("GET", r"saas/msg/api/systask/system-task-user/list/app/monthly/task")
def todo_month_list(req):
    """The user's todos that start in the given year and month."""
    p = req.params
    prefix = "%s-%02d" % (p.get("year") or "", int(p.get("month") or 0))
    mine = [todo_of(req, t) for t in req.store.find("todos") if req.user["id"] in t["userIds"] and t["startTime"].startswith(prefix)]
    return ok(page_of(mine, p))


@route("POST", r"saas/msg/api/systask/system-task-user/read/task")
def todo_read(req):
    t = req.store.get("todos", req.params.get("taskId", ""))
    if not t or req.user["id"] not in t["userIds"]:
        return fail("该待办不存在")
    if req.user["id"] not in t.get("readBy", []):
        req.store.put("todos", dict(t, readBy=t.get("readBy", []) + [req.user["id"]]))
    return ok(True)


# --- J50 new work: the activity types and the unit's work items to start ---

@route("GET", r"saas/ua/api/unitactivity/meeting/get/activityType")
def activity_types(req):
    return ok(sorted(req.store.find("activitytypes"), key=lambda t: t["tagId"]))


@route("GET", r"saas/uc/api/unitcfg/value")
def unit_config_value(req):
    """A unit's setting by key (the unit's own, else the default one: unitId "0")."""
    p = req.params
    rows = req.store.find("unitvalues", key=p.get("key"))
    row = next((r for r in rows if r["unitId"] == p.get("unitId")), None) or next((r for r in rows if r["unitId"] == "0"), None)
    return ok(row["value"] if row else None)
