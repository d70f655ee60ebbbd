# Stand-in endpoints of the notice, sign-in, task, report, suggestion and feedback jobs (issue 18).
# Runs inside server.py's module: route, ok, fail, page_of, find_user ... are at hand.


def unit_name(store, unit_id):
    u = store.get("units", str(unit_id or ""))
    return u["name"] if u else ""


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


# ---- work tasks (J43-J47) ----

def task_state(task):
    """1 in progress, 3 overdue, 4 done (every executor has fed back)."""
    if task["persons"] and all(p["state"] == 2 for p in task["persons"]):
        return 4
    return 3 if task["endTime"] < now() else 1


def task_row(store, task, person=None):
    state = (4 if person["state"] == 2 else (3 if task["endTime"] < now() else 1)) if person else task_state(task)
    return {"workTaskId": task["id"], "title": task["title"], "content": task["content"],
            "startTime": task["startTime"], "endTime": task["endTime"], "state": state,
            "checkOrglive": task.get("checkOrglive", 0), "sendbackCount": len(task.get("sendbacks", [])),
            "unitName": task.get("createrUnitName") or unit_name(store, task.get("createrUnitId")),
            "createrUnitId": task.get("createrUnitId"), "createrUnitName": task.get("createrUnitName"),
            "createTime": task.get("createTime")}


def in_month(task, params):
    # the month of the list's tab (year, month "MM") falls within the task's time
    year, month = params.get("year"), params.get("month")
    if not year or not month:
        return True
    ym = "%s-%s" % (year, str(month).zfill(2))
    return task["startTime"][:7] <= ym <= task["endTime"][:7]


@route("GET", r"saas/co/api/getPerTaskList")
def tasks_joined(req):
    """The tasks the user is an executor of, for the session's unit."""
    uid, unit = req.user["id"], req.params.get("unitId")
    rows = []
    for t in reversed(req.store.find("worktasks")):
        person = next((p for p in t["persons"] if p["userId"] == uid and (not unit or p["unitId"] == unit)), None)
        if person and t.get("state") != 6 and in_month(t, req.params):
            rows.append(task_row(req.store, t, person))
    return ok(page_of(rows, req.params))


@route("GET", r"saas/co/api/getwtlist")
def tasks_started(req):
    """The tasks the user's unit has started (state 7: all but drafts; 6: drafts)."""
    unit, state = req.params.get("unitId"), int(req.params.get("state", 7))
    rows = [task_row(req.store, t) for t in reversed(req.store.find("worktasks"))
            if t["createrUnitId"] == unit and (t.get("state") == 6) == (state == 6) and in_month(t, req.params)]
    return ok(page_of(rows, req.params))


@route("GET", r"saas/co/api/getTaskDetail")
def task_detail(req):
    t = req.store.get("worktasks", req.params.get("workTaskId", ""))
    if not t:
        return fail("任务不存在")
    uid = req.user["id"]
    person = next((p for p in t["persons"] if p["userId"] == uid), None)
    mine = req.params.get("workTaskTypeCode") == "1" and person
    row = task_row(req.store, t, person if mine else None)
    row.update(workTaskPersonVoList=t["persons"], userCount=str(len(t["persons"])),
               workTaskDynaDetailVo={"workTaskType": t.get("workTaskType"), "workTaskTypeStr": t.get("workTaskTypeStr", ""),
                                     "departmentId": t.get("departmentId"), "departmentName": t.get("departmentName", ""),
                                     "leaderVos": []})
    if mine:
        row["sendbackCount"] = len([s for s in t.get("sendbacks", []) if s["userId"] == uid and not s.get("done")])
    return ok(row)


@route("GET", r"saas/co/api/get/(?P<id>[^/]+)")
def task_persons(req):
    """The executors of a task by unit."""
    t = req.store.get("worktasks", req.path["id"])
    if not t:
        return fail("任务不存在")
    units = {}
    for p in t["persons"]:
        units.setdefault(p["unitId"], []).append({"id": p["userId"], "name": p["userName"], "icon": ""})
    return ok({"user": [{"unitId": k, "unitName": unit_name(req.store, k), "userList": v} for k, v in units.items()]})


@route("POST", r"saas/co/api/updateWorkTaskPerson")
def task_feedback(req):
    """An executor completes the task with feedback."""
    p = req.params
    t = req.store.get("worktasks", str(p.get("workTaskId", "")))
    if not t:
        return fail("任务不存在")
    if not str(p.get("feedback") or "").strip():
        return fail("请描述下任务")
    person = next((x for x in t["persons"] if x["userId"] == req.user["id"]), None)
    if not person:
        return fail("您不是该任务的执行人")
    person.update(state=2, feedback=p["feedback"], checkOrglive=int(p.get("checkOrglive") or 0), updateTime=now(),
                  activities=[a.get("activityId") for a in p.get("workTaskActivityVoList") or []])
    for s in t.get("sendbacks", []):
        if s["userId"] == person["userId"]:
            s["done"] = True
    req.store.put("worktasks", t)
    return ok(True)


@route("GET", r"saas/co/api/getRelatedWorkTaskFinishedList")
def task_related_activities(req):
    """The organisation-life activities the user tied to the task when completing it."""
    t = req.store.get("worktasks", req.params.get("workTaskId", ""))
    person = t and next((x for x in t["persons"] if x["userId"] == req.params.get("userId")), None)
    ids = (person or {}).get("activities") or []
    return ok(page_of([a for a in req.store.find("activities") if a["id"] in ids], req.params))
