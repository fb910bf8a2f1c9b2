#!/usr/bin/env python3
"""Stand-in for the app's backend HTTP server (the real one can't be had).

For local runs and tests only. Every answer is computed from the data file
(data.json beside this script by default) plus what clients sent since start;
state lives in memory only, so a fresh start is the data file's state.

    python3 stubs/server/server.py [--port 8787] [--host 127.0.0.1] [--data PATH]

Once listening it prints one line `listening on http://HOST:PORT` (--port 0
picks a free port).
"""
import argparse, copy, datetime, email.parser, email.policy, hashlib, json
import mimetypes, os, secrets, sys, threading, time, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
STATIC_DIR = os.path.join(HERE, "static")

# step code -> its pass/fail fields (answered as ints; every other field as a string)
STEPS = {
    "create": ["material", "cut", "curve", "connected", "spread", "strength", "label"],
    "half": ["model", "clean", "paint", "mount", "install", "hole"],
    "created": ["water", "crack", "outside", "hole", "appearance", "loose", "smooth"],
    "out": ["ok", "flash", "outside", "loading"],
    "sign": ["ok"], "water": ["ok"], "in": ["ok"], "install": ["ok"],
    "check": ["ok", "fix"],
}
NOT_IN_RECORD = {"step", "label_id", "lon", "lat"}
SPECIAL_KEYS = {"plane_time": "planTime"}


def camel(name):
    if name in SPECIAL_KEYS:
        return SPECIAL_KEYS[name]
    head, *rest = name.split("_")
    return head + "".join(p[:1].upper() + p[1:] for p in rest)


def as_int(value):
    try:
        return int(str(value).strip())
    except (TypeError, ValueError):
        return -1


def version_key(v):
    return [int(p) if p.isdigit() else 0 for p in str(v).strip().split(".")]


def newer(a, b):
    """True when dotted version a is newer than b."""
    ka, kb = version_key(a), version_key(b)
    n = max(len(ka), len(kb))
    return ka + [0] * (n - len(ka)) > kb + [0] * (n - len(kb))


def apk_bytes(name, size=64 * 1024):
    out, i = bytearray(), 0
    while len(out) < size:
        out += hashlib.sha256(f"{name}:{i}".encode()).digest()
        i += 1
    return bytes(out[:size])


class State:
    def __init__(self, data):
        self.lock = threading.Lock()
        self.users = {u["username"]: u for u in data.get("users", [])}
        self.projects = {str(p["project_id"]): p for p in data.get("projects", [])}
        self.labels = {}
        for lab in data.get("labels", []):
            lab = copy.deepcopy(lab)
            lab["id"], lab["project_id"] = str(lab["id"]), str(lab["project_id"])
            lab.setdefault("records", {})
            lab.setdefault("logs", [])
            self.labels[lab["id"]] = lab
        self.versions = data.get("versions", [])
        self.tokens = {}    # token -> username
        self.uploads = {}   # name -> bytes
        self.reserved = set()


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    state = None  # set in main()

    def log_message(self, fmt, *args):
        pass

    # ---- plumbing ----
    def read_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            body = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline().strip():
                        pass
                    return body
                body += self.rfile.read(size)
                self.rfile.readline()
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n > 0 else b""

    def send(self, status, body, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def reply(self, obj, status=200):
        self.send(status, json.dumps(obj, ensure_ascii=False).encode("utf-8"),
                  "application/json; charset=utf-8")

    def not_found(self):
        self.reply({"code": 404, "msg": "not found"}, 404)

    def host(self):
        return self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]

    def form(self, body):
        return {k: v[-1] for k, v in urllib.parse.parse_qs(
            body.decode("utf-8", "replace"), keep_blank_values=True).items()}

    def do_GET(self): self.dispatch(b"")
    def do_HEAD(self): self.dispatch(b"")
    def do_POST(self): self.dispatch(self.read_body())
    def do_PUT(self): self.dispatch(self.read_body())

    def dispatch(self, body):
        url = urllib.parse.urlsplit(self.path)
        path = url.path
        self.query = {k: v[-1] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
        method = "GET" if self.command == "HEAD" else self.command
        if method == "GET" and path.startswith(("/static/", "/uploads/", "/apk/")):
            return self.serve_file(*path[1:].split("/", 1))
        route = ROUTES.get((method, path))
        if route is None:
            return self.not_found()
        st = self.state
        with st.lock:
            if path != "/mark/login/index":
                self.user = st.users.get(st.tokens.get(self.headers.get("token", "")))
                if self.user is None:
                    return self.reply({"code": 401, "msg": "登录已失效", "message": "登录已失效"})
            self.body = body
            multipart = (self.headers.get("Content-Type") or "").startswith("multipart/")
            return route(self, st, {} if multipart else self.form(body))

    def serve_file(self, kind, name):
        st = self.state
        if kind == "static":
            fp = os.path.join(STATIC_DIR, os.path.basename(name))
            if name != os.path.basename(name) or not os.path.isfile(fp):
                return self.not_found()
            with open(fp, "rb") as f:
                return self.send(200, f.read(), mimetypes.guess_type(fp)[0] or "application/octet-stream")
        if kind == "uploads":
            with st.lock:
                data = st.uploads.get(name)
            if data is None:
                return self.not_found()
            return self.send(200, data, mimetypes.guess_type(name)[0] or "image/jpeg")
        if name in {f"{v['type']}-{v['version']}.apk" for v in st.versions}:
            return self.send(200, apk_bytes(name), "application/vnd.android.package-archive")
        return self.not_found()

    # ---- endpoints (called with the state lock held) ----
    def login(self, st, f):
        u = st.users.get(f.get("username", ""))
        if u is None or u.get("password") != f.get("password"):
            return self.reply({"code": 404, "message": "账号或密码错误"})
        token = secrets.token_hex(16)
        st.tokens[token] = u["username"]
        face = u.get("face", "")
        if face.startswith("/"):
            face = f"http://{self.host()}{face}"
        self.reply({"code": 200, "data": {
            "token": token,
            "user_data": {"face": face, "nickname": u.get("nickname", ""), "phone": u.get("phone", ""),
                          "sex": int(u.get("sex", 0)), "company_name": u.get("company_name", "")},
            "step": list(u.get("step", [])),
            "project": [{"project_id": pid, "title": st.projects[pid]["title"]}
                        for pid in map(str, u.get("projects", [])) if pid in st.projects]}})

    def update(self, st, f):
        sent = f.get("version", "")
        best = None
        for v in st.versions:
            if v["type"] == f.get("type") and newer(v["version"], sent):
                if best is None or newer(v["version"], best["version"]):
                    best = v
        if best is None:
            return self.reply({"code": 201, "msg": "已是最新版本"})
        self.reply({"code": 200, "data": {
            "token": self.headers.get("token"),
            "url": f"http://{self.host()}/apk/{best['type']}-{best['version']}.apk",
            "version": best["version"]}})

    def upload(self, st, f):
        image = None
        if (self.headers.get("Content-Type") or "").startswith("multipart/form-data"):
            head = f"Content-Type: {self.headers.get('Content-Type')}\r\n\r\n".encode()
            msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(head + self.body)
            for part in msg.iter_parts() if msg.is_multipart() else []:
                if part.get_param("name", header="content-disposition") == "image":
                    image = part
                    break
        if image is None:
            return self.reply({"code": 400, "msg": "没有图片"})
        ext = os.path.splitext(os.path.basename(image.get_filename() or ""))[1].lower()
        if not ext or not ext[1:].isalnum():
            ext = ".jpg"
        name = secrets.token_hex(8) + ext
        st.uploads[name] = image.get_payload(decode=True) or b""
        self.reply({"code": 200, "data": {"src": f"http://{self.host()}/uploads/{name}"}})

    def step_get(self, st, f):
        lab = st.labels.get(self.query.get("label_id", ""))
        if lab is None:
            return self.reply({"code": 404, "msg": "标签不存在"})
        data = {"label": {k: lab[k] for k in ("id", "type", "project_id", "step")},
                "logs": list(lab["logs"])}
        data.update({code: lab["records"].get(code) for code in STEPS})
        self.reply({"code": 200, "data": data})

    def step_write(self, st, f):
        lab = st.labels.get(f.get("label_id", ""))
        code = f.get("step", "")
        if lab is None:
            return self.reply({"code": 404, "message": "标签不存在"})
        if code not in STEPS:
            return self.reply({"code": 400, "message": "步骤错误"})
        creating = self.command == "POST"
        if creating and code in lab["records"]:
            return self.reply({"code": 409, "message": "记录已存在"})
        if not creating and code not in lab["records"]:
            return self.reply({"code": 404, "message": "记录不存在"})
        rec = {camel(k): v for k, v in f.items() if k not in NOT_IN_RECORD and k not in STEPS[code]}
        rec.update({camel(k): as_int(f.get(k)) for k in STEPS[code]})
        rec["labelId"] = lab["id"]
        now = int(time.time())
        lab["records"][code] = rec
        lab["step"] = code
        lab["status"] = 1 if all(rec[camel(k)] == 1 for k in STEPS[code]) else 0
        lab["update_time"] = now
        lab["logs"].append({"step": code, "create_time": now, "user": self.user.get("nickname", ""),
                            "action": "create" if creating else "update",
                            "lon": f.get("lon", ""), "lat": f.get("lat", "")})
        self.reply({"code": 200, "message": "ok", "msg": "ok"})

    def label_index(self, st, f):
        try:
            search = json.loads(self.query.get("search", "{}") or "{}")
            pid = str(search["project_id"])
            size = int(self.query.get("pageSize", "20"))
        except (ValueError, KeyError, TypeError):
            return self.reply({"code": 400, "msg": "参数错误"})
        labs = sorted((l for l in st.labels.values() if l["project_id"] == pid),
                      key=lambda l: (l.get("update_time", 0), l["id"]), reverse=True)
        self.reply({"code": 200, "data": {"data": [
            {k: l.get(k) for k in ("id", "step", "status", "update_time")} for l in labs[:max(size, 0)]]}})

    def new_id(self, st, f):
        if self.query.get("project_id", "") not in st.projects:
            return self.reply({"code": 404, "msg": "项目不存在"})
        day = datetime.date.today().strftime("%y%m%d")
        seqs = [int(i[6:]) for i in list(st.labels) + list(st.reserved)
                if len(i) == 12 and i.startswith(day) and i[6:].isdigit()]
        new = "%s%06d" % (day, max(seqs, default=0) + 1)
        st.reserved.add(new)
        self.reply({"code": 200, "data": {"id": new}})

    def register_id(self, st, f):
        pid, lid = f.get("project_id", ""), f.get("id", "")
        if pid not in st.projects:
            return self.reply({"code": 404, "msg": "项目不存在"})
        if len(lid) != 12:
            return self.reply({"code": 400, "msg": "标签ID错误"})
        if lid in st.labels:
            return self.reply({"code": 409, "msg": "标签已存在"})
        st.labels[lid] = {"id": lid, "type": "a", "project_id": pid, "step": "", "status": 0,
                          "update_time": int(time.time()), "records": {}, "logs": []}
        self.reply({"code": 200, "msg": "标签已登记"})


ROUTES = {
    ("POST", "/mark/login/index"): Handler.login,
    ("POST", "/mark/api/update"): Handler.update,
    ("POST", "/mark/upload/image"): Handler.upload,
    ("GET", "/mark/label/step"): Handler.step_get,
    ("POST", "/mark/label/step"): Handler.step_write,
    ("PUT", "/mark/label/step"): Handler.step_write,
    ("GET", "/mark/label/index"): Handler.label_index,
    ("GET", "/mark/label/id"): Handler.new_id,
    ("PUT", "/mark/label/id"): Handler.register_id,
}


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the app's backend server (local runs/tests only).")
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--port", type=int, default=8787)
    ap.add_argument("--data", default=os.path.join(HERE, "data.json"))
    args = ap.parse_args()
    with open(args.data, encoding="utf-8") as f:
        Handler.state = State(json.load(f))
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    server.daemon_threads = True
    print("listening on http://%s:%d" % (args.host, server.server_address[1]), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    sys.exit(main())
