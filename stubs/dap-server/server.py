#!/usr/bin/env python3
"""Stand-in for the app's own server API (api.DapApi, reached at the setting server_base_url).

A small working replacement written from what DapApi and its DTOs send and read: waters and their
schemes (free and paid), scheme files, comments, news, phone / Google / Apple sign-in with access and
refresh tokens, account info and linked sign-in methods, push tokens, subscription plans, scheme
orders and subscriptions. It keeps its state in memory while it runs and starts from the seed in
seed/ beside it. Python 3 standard library only.

- send-code makes a four-digit code for the number and prints "code for PHONE: CODE"; auth/phone
  takes only that code (401 otherwise).
- Billing answers unpaid: orders and subscriptions start "pending" and stay so. Their confirmation
  page (/pay/orders/ID, /pay/subscriptions/ID, as a 3-D Secure page) has one button; confirming leads
  to the payment SDK's return address (RETURN_URL) and leaves the order pending. Only a test's own
  call sets one paid: POST /_test/orders/ID/paid (status "create", what the app's order check reads
  as paid) or POST /_test/subscriptions/ID/paid (status "active"). POST /_test/refuse/CODE makes the next scheme
  order (payment-buy) answer CODE once, as a failing server would.
- A scheme's file is an MBTiles SQLite file (a few plain-colour PNG tiles over the scheme's bounding
  box) made with sqlite3 at start; /api/schemes/ID/link redirects to it under /files/. A scheme's
  file_size is that file's size in whole megabytes, rounded up.
- Calls that need a user answer 401 {"message": ...} to a missing, unknown or ended token.
"""
import argparse
import base64
import datetime
import email.parser
import email.policy
import json
import math
import os
import random
import secrets
import sqlite3
import struct
import sys
import tempfile
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
# Where a confirmed payment page leads: the return address the payment SDK's confirmation page waits for
# (stubs/kassa's config "return_url").
RETURN_URL = "checkout://return"


def load(name):
    with open(os.path.join(HERE, "seed", name), encoding="utf-8") as f:
        return json.load(f)


def now_iso():
    return datetime.datetime.now(datetime.timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")


def png(colour, size=256):
    """A solid-colour RGB PNG of size x size pixels."""
    rgb = bytes(int(colour[i:i + 2], 16) for i in (1, 3, 5))
    raw = b"".join(b"\x00" + rgb * size for _ in range(size))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)

    header = struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b"")


def tile_xy(lat, lon, zoom):
    n = 2 ** zoom
    x = int((lon + 180.0) / 360.0 * n)
    y = int((1.0 - math.asinh(math.tan(math.radians(lat))) / math.pi) / 2.0 * n)
    return min(x, n - 1), min(y, n - 1)


def make_mbtiles(path, scheme):
    """An unencrypted MBTiles file: tiles of the scheme's two colours over its bounding box, zooms 8-9."""
    box = scheme["bounding_box"]
    db = sqlite3.connect(path)
    db.execute("CREATE TABLE metadata (name TEXT, value TEXT)")
    db.execute("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)")
    db.execute("CREATE UNIQUE INDEX tile_index ON tiles (zoom_level, tile_column, tile_row)")
    bounds = "%s,%s,%s,%s" % (box["west"], box["south"], box["east"], box["north"])
    for name, value in (("name", scheme["name"]), ("format", "png"), ("bounds", bounds),
                        ("minzoom", "8"), ("maxzoom", "9"), ("version", scheme["file_version"])):
        db.execute("INSERT INTO metadata (name, value) VALUES (?, ?)", (name, value))
    tiles = [png(c) for c in scheme["colours"]]
    for zoom in (8, 9):
        x0, y0 = tile_xy(box["north"], box["west"], zoom)
        x1, y1 = tile_xy(box["south"], box["east"], zoom)
        for x in range(x0, x1 + 1):
            for y in range(y0, y1 + 1):
                tms_row = 2 ** zoom - 1 - y
                db.execute("INSERT INTO tiles VALUES (?, ?, ?, ?)",
                           (zoom, x, tms_row, tiles[(x + y) % len(tiles)]))
    db.commit()
    db.close()


class State:
    def __init__(self, port):
        self.lock = threading.RLock()
        self.base = "http://127.0.0.1:%d" % port
        self.files = tempfile.mkdtemp(prefix="dap-server-")
        self.waters = {w["id"]: w for w in load("waters.json")}
        self.schemes = {s["id"]: s for s in load("schemes.json")}
        for s in self.schemes.values():
            path = os.path.join(self.files, s["id"] + ".mbtiles")
            make_mbtiles(path, s)
            # In whole megabytes, rounded up (a 16 KB file is 1), the unit the store's rows show.
            s["file_size"] = max(1, -(-os.path.getsize(path) // (1024 * 1024)))
        self.news = load("news.json")
        self.plans = load("plans.json")
        self.users = {}        # id -> {id, name, email, methods: [{authMethod, id, login}], firebase_token}
        self.access = {}       # access token -> (user id, auth method)
        self.refresh = {}      # refresh token -> (user id, auth method)
        self.codes = {}        # phone -> code
        self.comments = {}     # id -> comment
        self.orders = {}       # id -> order
        self.refuse = None     # the code the next scheme order answers once (POST /_test/refuse/CODE)
        self.subscriptions = {}
        self.counter = 0
        for c in load("comments.json"):
            user = self.user_for("seed", c["login"])
            self.add_comment(c["scheme_id"], user["id"], c["rating"], c["text"], None, c["created_at"], "approved")

    def next_id(self, prefix):
        self.counter += 1
        return "%s-%d" % (prefix, self.counter)

    # Accounts and tokens

    def user_for(self, method, login):
        """The account signed in with [method] as [login], made on its first sign-in."""
        for user in self.users.values():
            if any(m["authMethod"] == method and m["login"] == login for m in user["methods"]):
                return user
        uid = self.next_id("user")
        user = {"id": uid, "name": None, "email": None, "firebase_token": None,
                "methods": [{"authMethod": method, "id": self.next_id("method"), "login": login}]}
        self.users[uid] = user
        return user

    def tokens(self, user, method):
        access, refresh = "at-" + secrets.token_hex(16), "rt-" + secrets.token_hex(16)
        self.access[access] = (user["id"], method)
        self.refresh[refresh] = (user["id"], method)
        return {"id": user["id"], "access_token": access, "refresh_token": refresh}

    def end_tokens(self, uid):
        for table in (self.access, self.refresh):
            for token in [t for t, (u, _) in table.items() if u == uid]:
                del table[token]

    # Schemes

    def purchased(self, uid):
        return {o["scheme_id"] for o in self.orders.values() if o["user_id"] == uid and o["status"] == "create"}

    def rating(self, scheme_id):
        marks = [c["rating"] for c in self.comments.values() if c["scheme_id"] == scheme_id]
        return {"average": round(sum(marks) / len(marks), 2) if marks else 0.0, "count": len(marks)}

    def remote_scheme(self, s, uid):
        own = [c["id"] for c in self.comments.values() if c["scheme_id"] == s["id"] and c["user_id"] == uid]
        water = self.waters[s["water_id"]]
        return {
            "id": s["id"], "name": s["name"], "preview": "%s/files/%s.png" % (self.base, s["id"]),
            "rating": self.rating(s["id"]), "user_comment_id": own[0] if own and uid else None,
            "bounding_box": s["bounding_box"], "free": s["free"],
            "purchased": bool(uid) and s["id"] in self.purchased(uid),
            "product_id": s["product_id"], "file_size": s["file_size"], "file_version": s["file_version"],
            "prices": {"google": s["price"], "apple": s["price"]},
            "water": {"id": water["id"], "name": water["name"]},
        }

    # Comments

    def add_comment(self, scheme_id, uid, rating, text, image, created, status):
        cid = self.next_id("comment")
        self.comments[cid] = {"id": cid, "scheme_id": scheme_id, "user_id": uid, "rating": rating, "text": text,
                              "image": image, "created_at": created, "status": status}
        return self.comments[cid]

    def comment_my(self, c):
        s = self.schemes[c["scheme_id"]]
        return {"id": c["id"], "createdAt": c["created_at"], "rating": c["rating"], "text": c["text"],
                "image": c["image"], "status": c["status"], "statusComment": None,
                "schemaName": s["name"], "waterName": self.waters[s["water_id"]]["name"]}

    def comment_other(self, c):
        user = self.users[c["user_id"]]
        login = user["name"] or user["methods"][0]["login"]
        return {"id": c["id"], "user": {"login": login, "image": None}, "createdAt": c["created_at"],
                "rating": c["rating"], "text": c["text"], "image": c["image"]}

    # Subscriptions

    def subscription_data(self, uid):
        for sub in self.subscriptions.values():
            if sub["user_id"] == uid and sub.get("end_date"):
                plan = sub["plan"]
                return {"id": sub["id"], "status": sub["status"], "endDate": sub["end_date"],
                        "billing": plan["billing"], "durationUi": plan["duration_ui"], "price": plan["price"]}
        return None


class Handler(BaseHTTPRequestHandler):
    state = None
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        print("%s %s" % (self.address_string(), fmt % args), flush=True)

    # Replies

    def reply(self, code, body=None, headers=None):
        data = b"" if body is None else json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        if body is not None:
            self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def fail(self, code, message):
        self.reply(code, {"message": message})

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length else b""

    def json_body(self):
        raw = self.body()
        try:
            return json.loads(raw or b"{}")
        except ValueError:
            return None

    def form(self):
        """The parts of a multipart/form-data body: name -> (bytes, filename)."""
        raw = self.body()
        head = b"Content-Type: " + self.headers.get("Content-Type", "").encode() + b"\r\n\r\n"
        message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(head + raw)
        parts = {}
        for part in message.iter_parts():
            data = part.get_payload(decode=True) or b""
            # The line break before the next boundary belongs to the boundary, not to the part.
            data = data[:-2] if data.endswith(b"\r\n") else data
            parts[part.get_param("name", header="content-disposition")] = (data, part.get_filename())
        return parts

    def user(self):
        """The signed-in user of the Authorization header, or None."""
        header = self.headers.get("Authorization") or ""
        token = header[7:] if header.startswith("Bearer ") else ""
        found = self.state.access.get(token)
        return (self.state.users.get(found[0]), found[1]) if found else (None, None)

    def need_user(self):
        user, method = self.user()
        if user is None:
            self.fail(401, "Not signed in or the token has ended")
        return user, method

    # Routing

    def do_GET(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def do_PUT(self):
        self.route("PUT")

    def do_DELETE(self):
        self.route("DELETE")

    def route(self, method):
        url = urlsplit(self.path)
        parts = [unquote(p) for p in url.path.strip("/").split("/")]
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        with self.state.lock:
            try:
                handled = self.dispatch(method, parts, query)
            except Exception as e:  # a stand-in's own fault answers 500 and is logged
                print("error: %r" % e, flush=True)
                self.fail(500, "stand-in error: %s" % e)
                return
        if not handled:
            self.fail(404, "No such call: %s %s" % (method, url.path))

    def dispatch(self, method, p, q):
        st = self.state
        if p[0] == "files" and len(p) == 2 and method == "GET":
            return self.file(p[1])
        if p[0] == "pay" and len(p) in (3, 4) and p[1] in ("orders", "subscriptions"):
            return self.pay_page(method, p[1], p[2], p[3:])
        if p[0] == "_test" and method == "POST" and len(p) == 4 and p[3] == "paid":
            return self.test_paid(p[1], p[2])
        if p[0] == "_test" and method == "POST" and len(p) == 3 and p[1] == "refuse":
            st.refuse = int(p[2])
            return self.reply(200, {"refuse": st.refuse}) or True
        if p[0] != "api" or len(p) < 2:
            return False
        p = p[1:]

        if p == ["waters"] and method == "GET":
            waters = [{"id": w["id"], "name": w["name"],
                       "schemes": sum(1 for s in st.schemes.values() if s["water_id"] == w["id"])}
                      for w in st.waters.values()]
            return self.reply(200, waters) or True
        if len(p) == 3 and p[0] == "waters" and p[2] == "schemes" and method == "GET":
            if p[1] not in st.waters:
                return self.fail(404, "No water %s" % p[1]) or True
            uid = (self.user()[0] or {}).get("id")
            return self.reply(200, [st.remote_scheme(s, uid) for s in st.schemes.values()
                                    if s["water_id"] == p[1]]) or True
        if p[0] == "schemes":
            return self.schemes(method, p[1:], q)
        if p[0] == "comments":
            return self.comments(method, p[1:])
        if p[0] == "user":
            return self.account_calls(method, p[1:])
        if p[0] == "account":
            return self.account(method, p[1:])
        if p == ["news"] and method == "GET":
            offset, limit = int(q.get("offset") or 0), q.get("limit")
            items = st.news[offset:offset + int(limit)] if limit else st.news[offset:]
            return self.reply(200, [{k: n[k] for k in ("id", "publication_date", "title", "url_image")}
                                    for n in items]) or True
        if len(p) == 2 and p[0] == "news" and method == "GET":
            n = next((n for n in st.news if n["id"] == p[1]), None)
            if n is None:
                return self.fail(404, "No news %s" % p[1]) or True
            water = st.waters.get(n["water_id"]) if n["water_id"] else None
            return self.reply(200, {"publicationDate": n["publication_date"], "title": n["title"], "text": n["text"],
                                    "urlImage": n["url_image"], "waterId": n["water_id"],
                                    "waterName": water["name"] if water else None, "schemaId": n["schema_id"]}) or True
        if p == ["subscription", "plans"] and method == "GET":
            return self.reply(200, {"plans": [{k: pl[k] for k in ("position", "name", "identifier", "price", "teaser")}
                                              for pl in st.plans]}) or True
        if p == ["subscription", "yookassa", "create"] and method == "POST":
            return self.create_subscription()
        if len(p) == 3 and p[0] == "subscriptions" and p[2] == "check" and method == "GET":
            return self.check("subscriptions", p[1])
        if p == ["subscriptions", "cancel"] and method == "POST":
            user, _ = self.need_user()
            if user is None:
                return True
            subs = [s for s in st.subscriptions.values() if s["user_id"] == user["id"] and s["status"] != "canceled"]
            if not subs:
                return self.fail(404, "No subscription to cancel") or True
            for s in subs:
                s["status"] = "canceled"
            return self.reply(200, {"id": subs[-1]["id"]}) or True
        if len(p) == 3 and p[0] == "orders" and p[2] == "check" and method == "GET":
            return self.check("orders", p[1])
        return False

    def file(self, name):
        path = os.path.join(self.state.files, os.path.basename(name))
        if name.endswith(".png") and name[:-4] in self.state.schemes:
            data = png(self.state.schemes[name[:-4]]["colours"][0], 64)
        elif os.path.isfile(path):
            with open(path, "rb") as f:
                data = f.read()
        else:
            return self.fail(404, "No file %s" % name) or True
        self.send_response(200)
        self.send_header("Content-Type", "image/png" if name.endswith(".png") else "application/octet-stream")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)
        return True

    def schemes(self, method, p, q):
        st = self.state
        user, _ = self.user()
        uid = user["id"] if user else None
        if p == [] and method == "GET":
            return self.reply(200, [st.remote_scheme(s, uid) for s in st.schemes.values()]) or True
        if p == ["search"] and method == "GET":
            text = (q.get("name") or "").strip().lower()
            found = [s for s in st.schemes.values()
                     if text in s["name"].lower() or text in st.waters[s["water_id"]]["name"].lower()]
            return self.reply(200, [st.remote_scheme(s, uid) for s in found]) or True
        if p == ["purchased"] and method == "GET":
            user, _ = self.need_user()
            if user is None:
                return True
            paid = st.purchased(user["id"])
            return self.reply(200, [st.remote_scheme(s, user["id"]) for s in st.schemes.values()
                                    if s["id"] in paid]) or True
        if len(p) != 2:
            return False
        scheme = st.schemes.get(p[0])
        if scheme is None:
            return self.fail(404, "No scheme %s" % p[0]) or True
        if p[1] == "details" and method == "GET":
            return self.reply(200, st.remote_scheme(scheme, uid)) or True
        if p[1] == "link" and method == "GET":
            if not scheme["free"]:
                user, _ = self.need_user()
                if user is None:
                    return True
                if scheme["id"] not in st.purchased(user["id"]):
                    return self.fail(403, "The scheme %s is not paid" % scheme["id"]) or True
            location = "%s/files/%s.mbtiles" % (st.base, scheme["id"])
            return self.reply(302, None, {"Location": location}) or True
        if p[1] == "payment-buy" and method == "POST":
            user, _ = self.need_user()
            if user is None:
                return True
            body = self.json_body()
            if not body or not body.get("payment_token"):
                return self.fail(400, "payment_token is missing") or True
            if scheme["free"]:
                return self.fail(409, "The scheme %s is free" % scheme["id"]) or True
            if st.refuse:
                code, st.refuse = st.refuse, None
                return self.fail(code, "stand-in refusal of the order for %s" % scheme["id"]) or True
            oid = st.next_id("order")
            st.orders[oid] = {"id": oid, "user_id": user["id"], "scheme_id": scheme["id"], "status": "pending",
                              "payment_token": body["payment_token"]}
            print("order %s for %s by %s: pending, token %s" % (oid, scheme["id"], user["id"], body["payment_token"]), flush=True)
            return self.reply(200, {"confirmation_url": "%s/pay/orders/%s" % (st.base, oid),
                                    "order_id": oid, "order_status": "pending"}) or True
        if p[1] == "comments" and method == "GET":
            mine = [c for c in st.comments.values() if c["scheme_id"] == scheme["id"] and uid and c["user_id"] == uid]
            others = sorted((c for c in st.comments.values() if c["scheme_id"] == scheme["id"]
                             and c["user_id"] != uid and c["status"] == "approved"),
                            key=lambda c: c["created_at"], reverse=True)
            return self.reply(200, {"list": [st.comment_other(c) for c in others],
                                    "own": st.comment_my(mine[0]) if mine else None}) or True
        if p[1] == "comments" and method == "POST":
            user, _ = self.need_user()
            if user is None:
                return True
            form = self.form()
            try:
                rating = int(form.get("rating", (b"",))[0].decode())
            except ValueError:
                return self.fail(400, "rating must be a number from 1 to 5") or True
            if not 1 <= rating <= 5:
                return self.fail(400, "rating must be a number from 1 to 5") or True
            text = form["text"][0].decode("utf-8") if "text" in form else None
            image = None
            if "image" in form and form["image"][0]:
                name = "%s.jpg" % st.next_id("image")
                with open(os.path.join(st.files, name), "wb") as f:
                    f.write(form["image"][0])
                image = "%s/files/%s" % (st.base, name)
            comment = next((c for c in st.comments.values()
                            if c["scheme_id"] == scheme["id"] and c["user_id"] == user["id"]), None)
            if comment is None:
                comment = st.add_comment(scheme["id"], user["id"], rating, text, image, now_iso(), "approved")
            else:
                comment.update(rating=rating, text=text, image=image or comment["image"], created_at=now_iso())
            if "removeImage" in form:
                comment["image"] = None
            print("comment %s on %s by %s: %s" % (comment["id"], scheme["id"], user["id"], text), flush=True)
            return self.reply(200, {"schemaRating": st.rating(scheme["id"]), "comment": st.comment_my(comment)}) or True
        return False

    def comments(self, method, p):
        st = self.state
        user, _ = self.need_user()
        if user is None:
            return True
        cid = p[-1] if p else None
        comment = st.comments.get(cid)
        if comment is None or comment["user_id"] != user["id"]:
            return self.fail(404, "No comment %s of this user" % cid) or True
        if len(p) == 2 and p[0] == "own" and method == "GET":
            return self.reply(200, st.comment_my(comment)) or True
        if len(p) == 1 and method == "DELETE":
            del st.comments[cid]
            print("comment %s deleted" % cid, flush=True)
            return self.reply(200, {"schemaRating": st.rating(comment["scheme_id"]), "comment": None}) or True
        return False

    def account_calls(self, method, p):
        st = self.state
        if method != "POST" and p != ["remove"]:
            return False
        if p == ["auth", "send-code"]:
            phone = (self.json_body() or {}).get("phone")
            if not phone:
                return self.fail(400, "phone is missing") or True
            st.codes[phone] = "%04d" % random.randint(0, 9999)
            print("code for %s: %s" % (phone, st.codes[phone]), flush=True)
            return self.reply(200) or True
        if p == ["auth", "phone"]:
            body = self.json_body() or {}
            phone, code = body.get("phone"), body.get("code")
            if not phone or not code:
                return self.fail(400, "phone and code are needed") or True
            if st.codes.get(phone) != code:
                return self.fail(401, "Wrong code") or True
            del st.codes[phone]
            user = st.user_for("rustore", phone)
            user["firebase_token"] = body.get("firebase_token") or user["firebase_token"]
            return self.reply(200, st.tokens(user, "rustore")) or True
        if p == ["auth", "google"] or p == ["auth", "apple"]:
            body = self.json_body() or {}
            token = body.get("id_token") if p[1] == "google" else body.get("authorization_code")
            if not token:
                return self.fail(400, "token is missing") or True
            method_name = "android" if p[1] == "google" else "ios"
            user = st.user_for(method_name, token_login(token))
            user["firebase_token"] = body.get("firebase_token") or user["firebase_token"]
            return self.reply(200, st.tokens(user, method_name)) or True
        if p == ["auth", "google", "web"]:
            code = (self.json_body() or {}).get("auth_code")
            if not code:
                return self.fail(400, "auth_code is missing") or True
            login = token_login(code)
            user = st.user_for("android", login)
            result = st.tokens(user, "android")
            return self.reply(200, {"access_token": result["access_token"], "email": login,
                                    "google_id_token": "gid-" + secrets.token_hex(8), "id": user["id"],
                                    "refresh_token": result["refresh_token"]}) or True
        if p == ["refresh-token"]:
            token = (self.json_body() or {}).get("refresh_token")
            found = st.refresh.pop(token, None)
            if found is None or found[0] not in st.users:
                return self.fail(401, "The refresh token is not valid") or True
            return self.reply(200, st.tokens(st.users[found[0]], found[1])) or True
        if p == ["logout"]:
            user, _ = self.need_user()
            if user is None:
                return True
            st.end_tokens(user["id"])
            print("logout %s" % user["id"], flush=True)
            return self.reply(200) or True
        if p == ["firebase-token"]:
            user, _ = self.need_user()
            if user is None:
                return True
            token = (self.json_body() or {}).get("firebase_token")
            if not token:
                return self.fail(400, "firebase_token is missing") or True
            user["firebase_token"] = token
            print("firebase token of %s: %s" % (user["id"], token), flush=True)
            return self.reply(200) or True
        if p == ["remove"] and method == "DELETE":
            user, _ = self.need_user()
            if user is None:
                return True
            self.json_body()
            st.end_tokens(user["id"])
            for cid in [c for c, v in st.comments.items() if v["user_id"] == user["id"]]:
                del st.comments[cid]
            del st.users[user["id"]]
            print("remove %s" % user["id"], flush=True)
            return self.reply(200) or True
        return False

    def account(self, method, p):
        st = self.state
        user, current = self.need_user()
        if user is None:
            return True
        if p == ["info"] and method == "GET":
            method_dto = next(m for m in user["methods"] if m["authMethod"] == current)
            return self.reply(200, {"account": {"id": user["id"], "name": user["name"], "email": user["email"]},
                                    "currentAuthMethod": method_dto,
                                    "subscription": st.subscription_data(user["id"])}) or True
        if p == ["info"] and method == "PUT":
            body = self.json_body() or {}
            user["name"], user["email"] = body.get("name"), body.get("email")
            print("account %s: name %s, email %s" % (user["id"], user["name"], user["email"]), flush=True)
            return self.reply(200) or True
        if p == ["auth-methods"] and method == "GET":
            return self.reply(200, user["methods"]) or True
        if p == ["link"] and method == "POST":
            found = st.access.get((self.json_body() or {}).get("token"))
            other = st.users.get(found[0]) if found else None
            if other is None:
                return self.fail(404, "No account for that token") or True
            if other is not user:
                if any(m["authMethod"] == o["authMethod"] for m in user["methods"] for o in other["methods"]):
                    return self.fail(409, "A sign-in of that kind is linked already") or True
                user["methods"].extend(other["methods"])
                st.end_tokens(other["id"])
                del st.users[other["id"]]
            return self.reply(200) or True
        return False

    def create_subscription(self):
        st = self.state
        user, _ = self.need_user()
        if user is None:
            return True
        body = self.json_body() or {}
        plan = next((pl for pl in st.plans if pl["identifier"] == body.get("subscription")), None)
        if plan is None or not body.get("token"):
            return self.fail(400, "Unknown plan or missing token") or True
        sid = st.next_id("subscription")
        st.subscriptions[sid] = {"id": sid, "user_id": user["id"], "plan": plan, "status": "pending", "end_date": None}
        print("subscription %s (%s) for %s: pending" % (sid, plan["identifier"], user["id"]), flush=True)
        return self.reply(200, {"confirmationUrl": "%s/pay/subscriptions/%s" % (st.base, sid),
                                "subscriptionId": sid, "subscriptionStatus": "pending"}) or True

    def check(self, kind, oid):
        user, _ = self.need_user()
        if user is None:
            return True
        item = getattr(self.state, kind).get(oid)
        if item is None or item["user_id"] != user["id"]:
            return self.fail(404, "No %s %s" % (kind[:-1], oid)) or True
        return self.reply(200, {"status": item["status"]}) or True

    def pay_page(self, method, kind, oid, rest):
        """The confirmation page of an order or subscription: its button posts to .../confirm, which leads to
        RETURN_URL, as a bank's page does once the user confirms; nothing is paid here."""
        if oid not in getattr(self.state, kind):
            return self.fail(404, "No %s %s" % (kind[:-1], oid)) or True
        if method == "GET" and not rest:
            page = ('<!DOCTYPE html><html><body><p>Stand-in payment page for %s: nothing is paid here.</p>'
                    '<form method="post" action="/pay/%s/%s/confirm"><button type="submit">Confirm</button></form>'
                    '</body></html>' % (oid, kind, oid)).encode("utf-8")
            self.send_response(200)
            self.send_header("Content-Type", "text/html; charset=utf-8")
            self.send_header("Content-Length", str(len(page)))
            self.end_headers()
            self.wfile.write(page)
            return True
        if method == "POST" and rest == ["confirm"]:
            self.body()
            print("confirmed %s %s: still %s" % (kind[:-1], oid, getattr(self.state, kind)[oid]["status"]), flush=True)
            return self.reply(303, None, {"Location": RETURN_URL}) or True
        return False

    def test_paid(self, kind, oid):
        """Test-only: a test's own call sets an order or subscription paid."""
        item = getattr(self.state, kind, {}).get(oid) if kind in ("orders", "subscriptions") else None
        if item is None:
            return self.fail(404, "No %s %s" % (kind, oid)) or True
        if kind == "orders":
            item["status"] = "create"
        else:
            item["status"] = "active"
            days = item["plan"]["days"]
            item["end_date"] = (datetime.date.today() + datetime.timedelta(days=days)).isoformat()
        print("test: %s %s set paid" % (kind, oid), flush=True)
        return self.reply(200, {"status": item["status"]}) or True


def token_login(token):
    """The login a Google or Apple token names: the email of a JWT's payload where it has one."""
    try:
        payload = token.split(".")[1]
        claims = json.loads(base64.urlsafe_b64decode(payload + "=" * (-len(payload) % 4)))
        return claims.get("email") or claims["sub"]
    except (IndexError, ValueError, KeyError, TypeError):
        return token


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8080)
    port = parser.parse_args().port
    Handler.state = State(port)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("dap-server stand-in on http://127.0.0.1:%d/ (files in %s)" % (port, Handler.state.files), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
