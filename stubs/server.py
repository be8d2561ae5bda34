#!/usr/bin/env python3
"""Stand-in for the app's download hosts (downloads.example, cliparts.example), which can't be had here.

Python standard library only. Serves on 127.0.0.1 port 80 (http) and 443 (https, with the self-signed
certificate stubs/start.sh makes in stubs/run/), the same files on both, for GET and POST alike;
404 with an empty body for anything else. Everything is made when it starts:
  /spe/cz.zip                           zip holding dictb.db, SQLite table dictb(eng, sin) from words.tsv
  /spe/webinsert/enfonts/<file>         copies of the machine's fonts in /usr/share/fonts/truetype/dejavu
  /spe/webinsert/si1.zip                1.sif.f .. 21.sif.f at its root (copies of those fonts)
  /spe/webinsert/cliparts/cvvsim2.ttf   a copy of DejaVuSans.ttf
  /spe/webinsert/<type>/list.txt        effect names, one a line, for type vfx, ragef, bubbles
  /spe/webinsert/<type>/<name>          listed thumbnail (.jpg JPEG, or .png) and full effect (.png)
  /files/<mode>/<mode><N>.png|.jpg      clip-art placeholders, N = 1..count per mode (webinsert.java)
Images are small solid squares, each in its own colour.
"""
import colorsys
import io
import os
import sqlite3
import ssl
import struct
import sys
import threading
import urllib.parse
import zipfile
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
RUN = os.path.join(HERE, "run")
FONTS = "/usr/share/fonts/truetype/dejavu"
CLIPART_COUNTS = {"emoji": 91, "colortx": 15, "sticker": 325, "faces": 53, "bubbles": 2, "bgchoose": 21,
                  "vfx": 5, "post": 288, "love": 15, "balloon": 25, "slrage": 19}
EFFECTS = {"vfx": ["vfx1.jpg", "vfx2.jpg", "vfx3.jpg"], "ragef": ["ragef1.jpg", "ragef2.jpg"],
           "bubbles": ["bubbles1.png", "bubbles2.png"]}
SIZE = 32
_hue = [0]


def next_colour():
    _hue[0] += 1
    r, g, b = colorsys.hsv_to_rgb((_hue[0] * 0.618034) % 1, 0.8, 0.9)
    return int(r * 255), int(g * 255), int(b * 255)


def png(rgb):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    raw = (b"\0" + bytes(rgb) * SIZE) * SIZE
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", SIZE, SIZE, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def jpeg(rgb):
    """Baseline JPEG of one colour: every 8x8 block holds only its DC term (quantiser 1)."""
    r, g, b = rgb
    ycc = (0.299 * r + 0.587 * g + 0.114 * b, 128 - 0.168736 * r - 0.331264 * g + 0.5 * b,
           128 + 0.5 * r - 0.418688 * g - 0.081312 * b)
    dc_bits = [0, 1, 5, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0]
    codes, code, k = {}, 0, 0
    for length, n in enumerate(dc_bits, 1):
        for _ in range(n):
            codes[k] = format(code, "0%db" % length)
            code, k = code + 1, k + 1
        code <<= 1
    bits = []
    for mcu in range(SIZE * SIZE // 64):
        for v in ycc:
            d = int(round(8 * (v - 128))) if mcu == 0 else 0
            cat = abs(d).bit_length()
            bits.append(codes[cat] + (format(d if d >= 0 else d + (1 << cat) - 1, "0%db" % cat) if cat else ""))
            bits.append("0")  # end of block: the AC table holds that one symbol
    s = "".join(bits)
    s += "1" * (-len(s) % 8)
    data = bytes(int(s[i:i + 8], 2) for i in range(0, len(s), 8)).replace(b"\xff", b"\xff\x00")

    def seg(marker, body):
        return marker + struct.pack(">H", len(body) + 2) + body
    return (b"\xff\xd8" + seg(b"\xff\xe0", b"JFIF\0\x01\x01\0\0\x01\0\x01\0\0")
            + seg(b"\xff\xdb", b"\0" + b"\x01" * 64)
            + seg(b"\xff\xc0", struct.pack(">BHHB", 8, SIZE, SIZE, 3) + b"\x01\x11\0\x02\x11\0\x03\x11\0")
            + seg(b"\xff\xc4", b"\x00" + bytes(dc_bits) + bytes(range(12)))
            + seg(b"\xff\xc4", b"\x10" + bytes([1] + [0] * 15) + b"\0")
            + seg(b"\xff\xda", b"\x03\x01\x00\x02\x00\x03\x00\x00\x3f\x00") + data + b"\xff\xd9")


def image(name):
    return jpeg(next_colour()) if name.endswith(".jpg") else png(next_colour())


def dictionary_zip():
    db = os.path.join(RUN, "dictb.db")
    if os.path.exists(db):
        os.remove(db)
    con = sqlite3.connect(db)
    con.execute("CREATE TABLE android_metadata (locale TEXT)")
    con.execute("INSERT INTO android_metadata VALUES ('en_US')")
    con.execute("CREATE TABLE dictb (eng TEXT, sin TEXT)")
    with open(os.path.join(HERE, "words.tsv"), encoding="utf-8") as f:
        rows = [line.rstrip("\n").split("\t") for line in f if "\t" in line]
    con.executemany("INSERT INTO dictb VALUES (?, ?)", rows)
    con.commit()
    con.close()
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as z:
        z.write(db, "dictb.db")
    return out.getvalue()


def build():
    files = {"/spe/cz.zip": dictionary_zip()}
    fonts = sorted(f for f in os.listdir(FONTS) if f.endswith(".ttf"))
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as z:
        for n in range(1, 22):
            z.write(os.path.join(FONTS, fonts[(n - 1) % len(fonts)]), "%d.sif.f" % n)
    files["/spe/webinsert/si1.zip"] = out.getvalue()
    with open(os.path.join(FONTS, "DejaVuSans.ttf"), "rb") as f:
        files["/spe/webinsert/cliparts/cvvsim2.ttf"] = f.read()
    for kind, names in EFFECTS.items():
        base = "/spe/webinsert/%s/" % kind
        files[base + "list.txt"] = "".join(n + "\n" for n in names).encode()
        for n in names:
            files[base + n] = image(n)
            files[base + n[:-4] + ".png"] = image(".png")
    for mode, count in CLIPART_COUNTS.items():
        for n in range(1, count + 1):
            for ext in (".png", ".jpg"):
                files["/files/%s/%s%d%s" % (mode, mode, n, ext)] = image(ext)
    return files


class Handler(BaseHTTPRequestHandler):
    files = {}

    def answer(self, body_wanted=True):
        length = int(self.headers.get("Content-Length") or 0)
        if length:
            self.rfile.read(length)
        path = urllib.parse.unquote(urllib.parse.urlsplit(self.path).path)
        body = self.files.get(path)
        name = path[len("/spe/webinsert/enfonts/"):]
        if body is None and path.startswith("/spe/webinsert/enfonts/") and name and "/" not in name \
                and os.path.isfile(os.path.join(FONTS, name)):
            with open(os.path.join(FONTS, name), "rb") as f:
                body = f.read()
        self.send_response(200 if body is not None else 404)
        self.send_header("Content-Length", str(len(body or b"")))
        self.end_headers()
        if body and body_wanted:
            self.wfile.write(body)

    def do_GET(self):
        self.answer()

    def do_POST(self):
        self.answer()

    def do_HEAD(self):
        self.answer(False)


def main():
    Handler.files = build()
    http = ThreadingHTTPServer(("127.0.0.1", 80), Handler)
    https = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(RUN, "cert.pem"), os.path.join(RUN, "key.pem"))
    https.socket = ctx.wrap_socket(https.socket, server_side=True)
    threading.Thread(target=https.serve_forever, daemon=True).start()
    print("serving on 127.0.0.1:80 and :443", file=sys.stderr, flush=True)
    http.serve_forever()


if __name__ == "__main__":
    main()
