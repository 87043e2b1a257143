#!/usr/bin/env python3
"""Stand-in for Google Drive's REST API (v3), the calls the Drive client library sends: resumable
upload (files.create with media), files.list with a query, files.get (metadata, or the content with
alt=media, also at its download/ address, HEAD and byte ranges too) and files.delete. Each access token is an account of its own,
whose drive starts from seed/drive.json (its files and its storage quota); the state lives in
memory while the server runs. Errors come as Drive's JSON error bodies (401 without a token, 403
storageQuotaExceeded past the quota, 404 for an unknown file, 400 for a query it can't read).

    python3 stubs/google-drive/server.py --port 8082
"""
import argparse
import gzip
import itertools
import json
import os
import re
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

SEED = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed", "drive.json")))
LOCK = threading.Lock()
IDS = itertools.count(1)
DRIVES = {}    # token -> {id: file}
UPLOADS = {}   # upload id -> {token, meta, fields, data}


def new_id():
    return "f%06d" % next(IDS)


def drive_of(token):
    drive = DRIVES.get(token)
    if drive is None:
        drive = {}
        for f in SEED["files"]:
            fid = new_id()
            drive[fid] = {"id": fid, "name": f["name"], "mimeType": f["mimeType"], "parents": f.get("parents", ["root"]),
                          "trashed": f.get("trashed", False), "data": f.get("content", "").encode(), "createdTime": now()}
        DRIVES[token] = drive
    return drive


def now():
    return time.strftime("%Y-%m-%dT%H:%M:%S.000Z", time.gmtime())


def resource(f, fields=None):
    full = {"kind": "drive#file", "id": f["id"], "name": f["name"], "mimeType": f["mimeType"], "parents": f["parents"],
            "trashed": f["trashed"], "size": str(len(f["data"])), "createdTime": f["createdTime"]}
    if not fields:
        return {k: full[k] for k in ("kind", "id", "name", "mimeType")}
    return {k: v for k, v in full.items() if k in set(re.findall(r"\w+", fields))}


CLAUSE = [
    (re.compile(r"^name\s+contains\s+'((?:[^'\\]|\\.)*)'$"), lambda m, f: m.group(1) in f["name"]),
    (re.compile(r"^name\s*=\s*'((?:[^'\\]|\\.)*)'$"), lambda m, f: m.group(1) == f["name"]),
    (re.compile(r"^mimeType\s*=\s*'((?:[^'\\]|\\.)*)'$"), lambda m, f: m.group(1) == f["mimeType"]),
    (re.compile(r"^mimeType\s*!=\s*'((?:[^'\\]|\\.)*)'$"), lambda m, f: m.group(1) != f["mimeType"]),
    (re.compile(r"^'((?:[^'\\]|\\.)*)'\s+in\s+parents$"), lambda m, f: m.group(1) in f["parents"]),
    (re.compile(r"^trashed\s*=\s*(true|false)$"), lambda m, f: f["trashed"] == (m.group(1) == "true")),
]


def matcher(q):
    """The files.list query as a test of a file: clauses joined by 'and'. None when unreadable."""
    tests = []
    for clause in re.split(r"\s+and\s+", q.strip()) if q.strip() else []:
        for pattern, test in CLAUSE:
            m = pattern.match(clause.strip())
            if m:
                tests.append((m, test))
                break
        else:
            return None
    return lambda f: all(test(m, f) for m, test in tests)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        pass

    def reply(self, status, body=None, headers=None, raw=None):
        data = raw if raw is not None else (json.dumps(body).encode() if body is not None else b"")
        self.send_response(status)
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        if body is not None:
            self.send_header("Content-Type", "application/json; charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)
        print("%s %s -> %d" % (self.command, self.path, status), flush=True)

    def error(self, status, reason, message):
        self.reply(status, {"error": {"code": status, "message": message,
                                      "errors": [{"domain": "global", "reason": reason, "message": message}]}})

    def body(self):
        """The request's body, sent with a length or in chunks, gzipped or plain."""
        data = self.raw_body()
        return gzip.decompress(data) if self.headers.get("Content-Encoding") == "gzip" else data

    def raw_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", ""):
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    self.rfile.readline()
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def handle_any(self):
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        data = self.body()
        auth = self.headers.get("Authorization", "")
        token = auth[len("Bearer "):].strip() if auth.startswith("Bearer ") else ""
        if not token:
            return self.error(401, "authError", "Request is missing required authentication credential.")
        with LOCK:
            drive = drive_of(token)
            path = url.path
            if path == "/upload/drive/v3/files" and self.command == "POST":
                if query.get("uploadType") != "resumable":
                    return self.error(400, "badRequest", "Only resumable uploads are served here.")
                meta = json.loads(data or b"{}")
                upload = new_id()
                UPLOADS[upload] = {"token": token, "meta": meta, "fields": query.get("fields"), "data": b"",
                                   "type": self.headers.get("X-Upload-Content-Type")}
                host = self.headers.get("Host")
                return self.reply(200, headers={"Location": "http://%s/upload/drive/v3/files?uploadType=resumable&upload_id=%s" % (host, upload)})
            if path == "/upload/drive/v3/files" and self.command == "PUT":
                up = UPLOADS.get(query.get("upload_id"))
                if up is None or up["token"] != token:
                    return self.error(404, "notFound", "Upload not found.")
                m = re.match(r"bytes (\d+)-(\d+)/(\d+|\*)", self.headers.get("Content-Range", ""))
                total = None
                if m:
                    up["data"] = up["data"][:int(m.group(1))] + data
                    total = None if m.group(3) == "*" else int(m.group(3))
                elif re.match(r"bytes \*/(\d+)", self.headers.get("Content-Range", "")):
                    total = int(self.headers["Content-Range"].split("/")[1])
                else:
                    up["data"] = data
                    total = len(data)
                if total is None or len(up["data"]) < total:
                    return self.reply(308, headers={"Range": "bytes=0-%d" % (len(up["data"]) - 1)})
                used = sum(len(f["data"]) for f in drive.values())
                if used + len(up["data"]) > SEED["quotaBytes"]:
                    del UPLOADS[query["upload_id"]]
                    return self.error(403, "storageQuotaExceeded", "The user's Drive storage quota has been exceeded.")
                del UPLOADS[query["upload_id"]]
                fid = new_id()
                meta = up["meta"]
                drive[fid] = {"id": fid, "name": meta.get("name", "Untitled"),
                              "mimeType": meta.get("mimeType") or up["type"] or self.headers.get("Content-Type") or "application/octet-stream",
                              "parents": meta.get("parents") or ["root"], "trashed": False, "data": up["data"], "createdTime": now()}
                print("stored %s (%s, %d bytes) for %s" % (fid, drive[fid]["name"], len(up["data"]), token), flush=True)
                return self.reply(200, resource(drive[fid], up["fields"]))
            if path == "/drive/v3/files" and self.command == "GET":
                test = matcher(query.get("q", ""))
                if test is None:
                    return self.error(400, "invalid", "Invalid Value")
                fields = query.get("fields", "")
                inner = re.search(r"files\(([^)]*)\)", fields)
                files = [resource(f, inner.group(1) if inner else None) for f in drive.values() if test(f)]
                return self.reply(200, {"kind": "drive#fileList", "incompleteSearch": False, "files": files})
            # Media comes from the file's address, or from its download address (the client library's
            # files.get with alt=media).
            m = re.match(r"^/(?:download/)?drive/v3/files/([^/]+)$", path)
            if m:
                f = drive.get(m.group(1))
                if f is None:
                    return self.error(404, "notFound", "File not found: %s." % m.group(1))
                if self.command == "DELETE":
                    del drive[f["id"]]
                    return self.reply(204)
                if self.command in ("GET", "HEAD") and query.get("alt") == "media":
                    content = f["data"]
                    rng = re.match(r"bytes=(\d+)-(\d*)$", self.headers.get("Range", ""))
                    headers = {"Accept-Ranges": "bytes", "Content-Type": f["mimeType"]}
                    if rng:
                        start = int(rng.group(1))
                        end = int(rng.group(2)) if rng.group(2) else len(content) - 1
                        if start >= len(content) and len(content) > 0:
                            return self.reply(416, headers={"Content-Range": "bytes */%d" % len(content)}, raw=b"")
                        headers["Content-Range"] = "bytes %d-%d/%d" % (start, end, len(content))
                        return self.reply(206, headers=headers, raw=content[start:end + 1])
                    return self.reply(200, headers=headers, raw=content)
                if self.command == "GET":
                    return self.reply(200, resource(f, query.get("fields")))
            return self.error(404, "notFound", "Not Found")

    do_GET = do_POST = do_PUT = do_DELETE = do_HEAD = do_PATCH = handle_any


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8082)
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("google-drive stand-in on 127.0.0.1:%d" % args.port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
