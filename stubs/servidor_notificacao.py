#!/usr/bin/env python3
"""Stand-in for the notification server that CarregaActivity.criaNotificacaoMensagem calls.

The real one forwards a message to the tracked phone through Firebase Cloud Messaging, which
can't be had here. This one records each message and token it is sent, and lists them, one
"message<TAB>token" line each, at /recebidas. It listens on 127.0.0.1, port 80 unless given.
"""
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

ENVIO = "/localizadordecelularenglish/enviamsgfirebasephonetracker.php"
recebidas = []


class Notificacao(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == ENVIO:
            campos = parse_qs(url.query, keep_blank_values=True)
            mensagem = campos.get("mensagemrecebida", [""])[0]
            token = campos.get("idrecebido", [""])[0]
            recebidas.append(mensagem + "\t" + token)
            self.responde(200, "enviada")
        elif url.path == "/recebidas":
            self.responde(200, "".join(linha + "\n" for linha in recebidas))
        else:
            self.responde(404, "")

    def responde(self, codigo, texto):
        corpo = texto.encode("utf-8")
        self.send_response(codigo)
        self.send_header("Content-Type", "text/plain; charset=utf-8")
        self.send_header("Content-Length", str(len(corpo)))
        self.end_headers()
        self.wfile.write(corpo)


if __name__ == "__main__":
    porta = int(sys.argv[1]) if len(sys.argv) > 1 else 80
    ThreadingHTTPServer(("127.0.0.1", porta), Notificacao).serve_forever()
